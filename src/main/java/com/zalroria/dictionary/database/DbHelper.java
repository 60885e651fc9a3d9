/*
 * Opens the app's SQLite database once and keeps one DaoSession for the process lifetime.
 * getInstance triggers the lazy holder, whose constructor runs createDao, so the session exists
 * before getDaoSession can return it.
 */
package com.zalroria.dictionary.database;

import com.zalroria.dictionary.DictionaryApplication;
import com.zalroria.dictionary.database.dao.DaoMaster;
import com.zalroria.dictionary.database.dao.DaoSession;
import com.zalroria.dictionary.utils.DatabaseManager;

import org.greenrobot.greendao.database.Database;

public class DbHelper {

    //数据库暂不加密
    public static final boolean ENCRYPTED = false;

    private DaoSession mDaoSession;

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once, so INSTANCE is built lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final DbHelper INSTANCE = new DbHelper();
    }

    public static DbHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DbHelper() {
        createDao();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Getting the writable database here is what creates or upgrades the tables through
     * DevOpenHelper.
     */
    private void createDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DictionaryApplication.getApplication(), DatabaseManager.DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }
}
