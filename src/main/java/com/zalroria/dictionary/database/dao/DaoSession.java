/*
 * Builds one DAO per entity for a database connection and maps each entity class to its DAO.
 * Session-level calls such as insertOrReplace, delete and queryBuilder dispatch through that
 * mapping. Each DAO config is copied from the DaoMaster map and given its own identity scope.
 * clear empties those scopes.
 */
package com.zalroria.dictionary.database.dao;

import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.entity.NewWordEntity;
import com.zalroria.dictionary.database.entity.ReadEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dictionaryEntityDaoConfig;
    private final DaoConfig keynoteEntityDaoConfig;
    private final DaoConfig newWordEntityDaoConfig;
    private final DaoConfig readEntityDaoConfig;

    private final DictionaryEntityDao dictionaryEntityDao;
    private final KeynoteEntityDao keynoteEntityDao;
    private final NewWordEntityDao newWordEntityDao;
    private final ReadEntityDao readEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope separate from other sessions sharing the
        // same master config map. It is initialized with the requested scope type.
        dictionaryEntityDaoConfig = daoConfigMap.get(DictionaryEntityDao.class).clone();
        dictionaryEntityDaoConfig.initIdentityScope(type);

        keynoteEntityDaoConfig = daoConfigMap.get(KeynoteEntityDao.class).clone();
        keynoteEntityDaoConfig.initIdentityScope(type);

        newWordEntityDaoConfig = daoConfigMap.get(NewWordEntityDao.class).clone();
        newWordEntityDaoConfig.initIdentityScope(type);

        readEntityDaoConfig = daoConfigMap.get(ReadEntityDao.class).clone();
        readEntityDaoConfig.initIdentityScope(type);

        // Each DAO takes its session-specific config and a back-reference to this session.
        dictionaryEntityDao = new DictionaryEntityDao(dictionaryEntityDaoConfig, this);
        keynoteEntityDao = new KeynoteEntityDao(keynoteEntityDaoConfig, this);
        newWordEntityDao = new NewWordEntityDao(newWordEntityDaoConfig, this);
        readEntityDao = new ReadEntityDao(readEntityDaoConfig, this);

        // Without this mapping, session-level calls given a DictionaryEntity could not locate
        // dictionaryEntityDao.
        registerDao(DictionaryEntity.class, dictionaryEntityDao);
        registerDao(KeynoteEntity.class, keynoteEntityDao);
        registerDao(NewWordEntity.class, newWordEntityDao);
        registerDao(ReadEntity.class, readEntityDao);
    }
    
    /**
     * Clears only the in-memory entity caches. Database rows are untouched, and later loads read
     * fresh objects.
     */
    public void clear() {
        dictionaryEntityDaoConfig.clearIdentityScope();
        keynoteEntityDaoConfig.clearIdentityScope();
        newWordEntityDaoConfig.clearIdentityScope();
        readEntityDaoConfig.clearIdentityScope();
    }

    public DictionaryEntityDao getDictionaryEntityDao() {
        return dictionaryEntityDao;
    }

    public KeynoteEntityDao getKeynoteEntityDao() {
        return keynoteEntityDao;
    }

    public NewWordEntityDao getNewWordEntityDao() {
        return newWordEntityDao;
    }

    public ReadEntityDao getReadEntityDao() {
        return readEntityDao;
    }

}
