/*
 * Defines the schema version and the table set for the four entity DAOs, and opens the database at
 * that version. Opening runs onCreate, which creates all tables on a new file. DevOpenHelper's
 * onUpgrade drops every table and recreates it when the stored version differs. The DaoMaster
 * constructor registers each DAO class, and newSession hands that registration map to each
 * DaoSession.
 */
package com.zalroria.dictionary.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version is passed to DatabaseOpenHelper. When it differs from the version stored in the
     * file, onUpgrade runs, which with DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is true, existing tables are left alone instead of causing an error.
        DictionaryEntityDao.createTable(db, ifNotExists);
        KeynoteEntityDao.createTable(db, ifNotExists);
        NewWordEntityDao.createTable(db, ifNotExists);
        ReadEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DictionaryEntityDao.dropTable(db, ifExists);
        KeynoteEntityDao.dropTable(db, ifExists);
        NewWordEntityDao.dropTable(db, ifExists);
        ReadEntityDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a database file that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping and recreating the tables discards every stored row. Old and new version
            // numbers are only logged.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes true so that tables which are already missing do not abort the upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap. DaoSession looks up each DAO's config in that map, so a
        // DAO left out here would fail when a session is created.
        registerDaoClass(DictionaryEntityDao.class);
        registerDaoClass(KeynoteEntityDao.class);
        registerDaoClass(NewWordEntityDao.class);
        registerDaoClass(ReadEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // A Session identity scope caches loaded entities by key. Repeated loads of the same row
        // in this session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
