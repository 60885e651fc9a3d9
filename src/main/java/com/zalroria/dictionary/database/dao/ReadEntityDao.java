/*
 * Maps rows of the read table to ReadEntity objects, using a simplified text value as the key plus
 * an optional creation date. bindValues stores the date as epoch milliseconds in parameter 2 after
 * the key in parameter 1, and readEntity turns both back into fields from a cursor offset.
 * DictionaryEntityDao reads the first joined slice, alias T0, through this DAO.
 */
package com.zalroria.dictionary.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalroria.dictionary.database.entity.ReadEntity;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_read".
*/
public class ReadEntityDao extends AbstractDao<ReadEntity, String> {

    /**
     * The same name appears literally in the LEFT JOIN built by DictionaryEntityDao.
     */
    public static final String TABLENAME = "t_read";

    /**
     * Properties of entity ReadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is simplified; its ordinal 0 and the date's ordinal 1 are the offsets
         * readEntity uses.
         */
        public final static Property Simplified = new Property(0, String.class, "simplified", true, "simplified");
        public final static Property Createdate = new Property(1, Date.class, "createdate", false, "createdate");
    }


    public ReadEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Only the base class keeps the session here.
     */
    public ReadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_read\" (" + //
                "\"simplified\" TEXT PRIMARY KEY NOT NULL ," + // 0: simplified
                "\"createdate\" INTEGER);"); // 1: createdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_read\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadEntity entity) {
        // Clearing prevents values from an earlier bind on the reused statement from leaking into
        // this row.
        stmt.clearBindings();
 
        String simplified = entity.getSimplified();
        if (simplified != null) {
            stmt.bindString(1, simplified);
        }
 
        Date createdate = entity.getCreatedate();
        if (createdate != null) {
            // A Date converts to milliseconds since the epoch; for example, 2500 ms after the
            // epoch is bound as 2500.
            stmt.bindLong(2, createdate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadEntity entity) {
        stmt.clearBindings();
 
        String simplified = entity.getSimplified();
        if (simplified != null) {
            stmt.bindString(1, simplified);
        }
 
        Date createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(2, createdate.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReadEntity readEntity(Cursor cursor, int offset) {
        ReadEntity entity = new ReadEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // simplified
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)) // createdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadEntity entity, int offset) {
        entity.setSimplified(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreatedate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReadEntity entity, long rowId) {
        // Because the key is caller-supplied text, the SQLite rowId is ignored and the entity's
        // own key is returned unchanged.
        return entity.getSimplified();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReadEntity entity) {
        if(entity != null) {
            return entity.getSimplified();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadEntity entity) {
        // The entity must not be null; a set simplified value means a key is present.
        return entity.getSimplified() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
