/*
 * Single shared front for dictionary queries and for saving user records. Each query subscribes to
 * an Rx source from ZKRepositoryDataSource on the io scheduler and delivers results on the Android
 * main thread. Results go to whichever of two listener slots is set: list results to the list
 * listener and single results to the single listener. The new-word and keynote lists work in two
 * stages: they fetch stored records, then look up full entries through searchSimplified, so their
 * final results reach the list listener. Save, delete and count calls pass straight to the data
 * source.
 */
package com.zalroria.dictionary.database.present;

import com.zalroria.dictionary.database.DbHelper;
import com.zalroria.dictionary.database.base.DefaultSubscribe;
import com.zalroria.dictionary.database.base.ZKRepositoryDataSource;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.entity.NewWordEntity;
import com.zalroria.dictionary.database.entity.ReadEntity;
import com.zalroria.dictionary.utils.PageUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DictDataSource {
    private static DictDataSource instance;

    private DictDataSource() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DictDataSource getInstance() {
        if (instance == null) {
            instance = new DictDataSource();
        }
        return instance;
    }

    private DbHelper dbHelper = DbHelper.getInstance();
    private final ZKRepositoryDataSource dataSource = ZKRepositoryDataSource.getInstance();

    /**
     * Each slot holds one listener, and setting it again replaces the old one. When a slot is
     * null, results and errors for it are silently dropped.
     */
    private DictResultInterface.QueryDictListResultInterface queryDictListResultInterface;
    private DictResultInterface.QueryDictResultInterface queryDictResultInterface;

    public void setQueryDictListResultInterface(DictResultInterface.QueryDictListResultInterface queryDictListResultInterface) {
        this.queryDictListResultInterface = queryDictListResultInterface;
    }

    public void setQueryDictResultInterface(DictResultInterface.QueryDictResultInterface queryDictResultInterface) {
        this.queryDictResultInterface = queryDictResultInterface;
    }

    /**
     * Unlike the other queries, both callbacks first call the DefaultSubscribe versions through
     * super before notifying the listener.
     */
    public void queryAll(PageUtil pageUtil) {
        dataSource.queryAll(pageUtil)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<List<DictionaryEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (queryDictListResultInterface != null) {
                            queryDictListResultInterface.queryError(e);
                        }
                    }

                    @Override
                    public void onNext(List<DictionaryEntity> dictionaryEntities) {
                        super.onNext(dictionaryEntities);
                        if (queryDictListResultInterface != null) {
                            queryDictListResultInterface.querySuccess(dictionaryEntities);
                        }
                    }
                });
    }

    /**
     * Matches entries by spell with the given paging, and reports the list or the error to the
     * list listener.
     */
    public void searchSpell(String spell, PageUtil pageUtil) {
        dataSource.searchSpell(spell, pageUtil)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<List<DictionaryEntity>>() {
                    @Override
                    public void onNext(List<DictionaryEntity> dictionaryEntities) {
                        if (queryDictListResultInterface != null) {
                            queryDictListResultInterface.querySuccess(dictionaryEntities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (queryDictListResultInterface != null) {
                            queryDictListResultInterface.queryError(e);
                        }
                    }
                });
    }

    /**
     * Results are reordered to follow the input array. For input ["b","a"] and query results
     * [a,b], the listener gets [b,a].
     */
    public void searchSimplified(String[] simplified, PageUtil pageUtil) {
        dataSource.searchSimplified(simplified, pageUtil)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<List<DictionaryEntity>>() {
                    @Override
                    public void onNext(List<DictionaryEntity> dictionaryEntities) {
                        if (queryDictListResultInterface != null) {
                            // A fresh list is always passed, so an empty or null query result
                            // reaches the listener as an empty list, not null.
                            List<DictionaryEntity> list = new ArrayList<>();
                            if (dictionaryEntities != null && dictionaryEntities.size() > 0) {
                                // The outer loop runs over the input, so a word given twice adds
                                // its entries twice. Every entity whose simplified matches is
                                // kept, and input words with no match add nothing.
                                for (String s : simplified) {
                                    for (DictionaryEntity dictionaryEntity : dictionaryEntities) {
                                        if (s.equals(dictionaryEntity.getSimplified())) {
                                            list.add(dictionaryEntity);
                                        }
                                    }
                                }
                            }
                            queryDictListResultInterface.querySuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (queryDictListResultInterface != null) {
                            queryDictListResultInterface.queryError(e);
                        }
                    }
                });
    }

    /**
     * Passes the record straight on, with no scheduler or callback applied here.
     */
    public void replaceRead(ReadEntity readEntity) {
        dataSource.replaceRead(readEntity);
    }

    /**
     * Fetches one entry and reports it through the single-entry listener.
     */
    public void getRandomDict() {
        dataSource.getRandomDict()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<DictionaryEntity>() {
                    @Override
                    public void onNext(DictionaryEntity dictionaryEntity) {
                        if (queryDictResultInterface != null) {
                            queryDictResultInterface.querySuccess(dictionaryEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (queryDictResultInterface != null) {
                            queryDictResultInterface.queryError(e);
                        }
                    }
                });
    }

    public void collectNewWord(NewWordEntity newWordEntity) {
        dataSource.collectNewWord(newWordEntity);
    }

    public void collectKeyNote(KeynoteEntity keynoteEntity) {
        dataSource.collectKeyNote(keynoteEntity);
    }

    /**
     * The first stage loads the stored new words for this page. Their simplified values are then
     * looked up in order, and the full entries reach the list listener.
     */
    public void getNewWordList(PageUtil pageUtil) {
        dataSource.listNewWord(pageUtil)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<List<NewWordEntity>>() {
                    @Override
                    public void onNext(List<NewWordEntity> newWordEntities) {
                        if (newWordEntities != null) {
                            String[] simplified=new String[newWordEntities.size()];
                            for (int i=0;i<newWordEntities.size();i++){
                                simplified[i]=newWordEntities.get(i).getSimplified();
                            }
                            // The lookup uses a new PageUtil rather than the caller's, so paging
                            // applies only to the first stage.
                            searchSimplified(simplified, new PageUtil());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the first stage go to the single-entry listener, not the
                        // list listener.
                        if (queryDictResultInterface != null) {
                            queryDictResultInterface.queryError(e);
                        }
                    }
                });
    }

    /**
     * Same two-stage flow as getNewWordList, but it starts from stored keynotes.
     */
    public void getKeynoteList(PageUtil pageUtil) {
        dataSource.listKeyNote(pageUtil)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<List<KeynoteEntity>>() {
                    @Override
                    public void onNext(List<KeynoteEntity> keynoteEntities) {
                        if (keynoteEntities != null) {
                            String[] simplified=new String[keynoteEntities.size()];
                            for (int i=0;i<keynoteEntities.size();i++){
                                simplified[i]=keynoteEntities.get(i).getSimplified();
                            }
                            searchSimplified(simplified, new PageUtil());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (queryDictResultInterface != null) {
                            queryDictResultInterface.queryError(e);
                        }
                    }
                });
    }

    /**
     * Deletes pass straight to the data source, and no result is reported back.
     */
    public void removeKeyNote(KeynoteEntity keynoteEntity) {
        dataSource.deleteKeyNote(keynoteEntity);
    }

    public void removeNewWord(NewWordEntity newWordEntity) {
        dataSource.deleteNewWord(newWordEntity);
    }

    /**
     * Returns the data source's value directly on the calling thread, with no Rx scheduling.
     */
    public Long countReadNum() {
        return dataSource.countReadNum();
    }
}
