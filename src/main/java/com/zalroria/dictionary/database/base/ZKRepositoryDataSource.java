/*
 * Runs every dictionary, reading-state and saved-item query through one static DaoSession taken
 * from the application. Callers obtain the lazily created instance and then use either paged
 * Observable queries or direct insert, replace and delete calls. Each paged query reads its offset
 * and limit from a PageUtil. The entity class passed to queryBuilder, insertOrReplace or delete
 * selects the matching DAO that the session has registered.
 */
package com.zalroria.dictionary.database.base;

import com.zalroria.dictionary.DictionaryApplication;
import com.zalroria.dictionary.database.dao.DaoSession;
import com.zalroria.dictionary.database.dao.DictionaryEntityDao;
import com.zalroria.dictionary.database.dao.KeynoteEntityDao;
import com.zalroria.dictionary.database.dao.NewWordEntityDao;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.entity.NewWordEntity;
import com.zalroria.dictionary.database.entity.ReadEntity;
import com.zalroria.dictionary.utils.PageUtil;

import java.util.List;

import rx.Observable;

public class ZKRepositoryDataSource {

    /**
     * Static but assigned in the constructor, so it holds the session only once getInstance has
     * created the instance.
     */
    private static DaoSession daoSession;

    private static ZKRepositoryDataSource instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * check has no synchronization.
     */
    public static ZKRepositoryDataSource getInstance() {

        if (instance == null) {
            instance = new ZKRepositoryDataSource();
        }

        return instance;
    }

    private ZKRepositoryDataSource() {
        daoSession = DictionaryApplication.getDaoSession();
    }

    //带分页的查询全部数据
    public Observable<List<DictionaryEntity>> queryAll(PageUtil pageUtil) {
        // Skips getOffset() rows and returns at most getLimit(). The query runs only when the
        // returned Observable is subscribed.
        return daoSession.queryBuilder(DictionaryEntity.class)
                .offset(pageUtil.getOffset())
                .limit(pageUtil.getLimit())
                .rx()
                .list();
    }

    //按照spell搜索，带分页搜索
    public Observable<List<DictionaryEntity>> searchSpell(String spell, PageUtil pageUtil) {
        // Appending "%" makes this a prefix match. For example, spell "zh" matches rows whose
        // Spell starts with "zh", and an empty spell matches every row.
        return daoSession.queryBuilder(DictionaryEntity.class)
                .where(DictionaryEntityDao.Properties.Spell.like(spell + "%"))
                .offset(pageUtil.getOffset())
                .limit(pageUtil.getLimit())
                .rx()
                .list();
    }

    //按照内容搜索
    public Observable<List<DictionaryEntity>> searchSimplified(Object[] values, PageUtil pageUtil) {
        // Matches rows whose Simplified value equals any element of values, paged the same way as
        // queryAll.
        return daoSession.queryBuilder(DictionaryEntity.class)
                .where(DictionaryEntityDao.Properties.Simplified.in(values))
                .offset(pageUtil.getOffset())
                .limit(pageUtil.getLimit())
                .rx()
                .list();
    }

    /************************************************************************
     *<FUNCTION>
     * 讨论标题:    刷新阅读状态
     *************************************************************************/
    public Long replaceRead(ReadEntity readEntity){
        // Inserts the row, or overwrites the row that has the same key, and returns the row id of
        // that write.
        return daoSession.insertOrReplace(readEntity);
    }

    /************************************************************************
     *<FUNCTION>
     * 讨论标题:    随机返回一条数据
     *************************************************************************/
    public Observable<DictionaryEntity> getRandomDict(){
        // SQLite's RANDOM() shuffles the row order, and limit(1) keeps one row. oneByOne emits
        // each result separately, so an empty table completes without emitting anything.
        return daoSession.queryBuilder(DictionaryEntity.class)
                .orderRaw("RANDOM()")
                .limit(1)
                .rx()
                .oneByOne();
    }

    /************************************************************************
     *<FUNCTION>
     * 讨论标题:    收藏新词
     *************************************************************************/
    public void collectNewWord(NewWordEntity newWordEntity) {
        // Uses insertOrReplace, so collecting an entity whose key is already stored overwrites
        // that row and does not add a second one.
        daoSession.insertOrReplace(newWordEntity);
    }

    /************************************************************************
     *<FUNCTION>
     * 讨论标题:    收藏读点滴
     *************************************************************************/
    public void collectKeyNote(KeynoteEntity keyNoteEntity) {
        daoSession.insertOrReplace(keyNoteEntity);
    }

    public void deleteNewWord(NewWordEntity newWordEntity) {
        // Deletes the row by the entity's key.
        daoSession.delete(newWordEntity);
    }

    public void deleteKeyNote(KeynoteEntity keynoteEntity) {
        daoSession.delete(keynoteEntity);
    }

    public Observable<List<KeynoteEntity>> listKeyNote(PageUtil pageUtil) {
        // Newest notes come first because of the descending sort on Createdate. Paging is applied
        // after that ordering.
        return daoSession.queryBuilder(KeynoteEntity.class)
                .orderDesc(KeynoteEntityDao.Properties.Createdate)
                .offset(pageUtil.getOffset())
                .limit(pageUtil.getLimit())
                .rx()
                .list();
    }

    public Observable<List<NewWordEntity>> listNewWord(PageUtil pageUtil) {
        // Sorted and paged in the same way as listKeyNote, newest first.
        return daoSession.queryBuilder(NewWordEntity.class)
                .orderDesc(NewWordEntityDao.Properties.Createdate)
                .offset(pageUtil.getOffset())
                .limit(pageUtil.getLimit())
                .rx()
                .list();
    }

    public Long countReadNum(){
        // Counts every stored ReadEntity row. The result does not depend on paging.
        return daoSession.queryBuilder(ReadEntity.class).count();
    }
}
