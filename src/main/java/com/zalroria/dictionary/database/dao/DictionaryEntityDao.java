/*
 * Maps rows of the dictionary table to DictionaryEntity objects on top of greenDAO's AbstractDao.
 * It creates and drops the table along with an index on simplified. It binds entity fields to
 * statement parameters by column position and reads cursor columns back starting at a caller-given
 * offset. The "deep" methods build one SELECT that left-joins the read, keynote and new-word
 * tables on simplified, then cut each joined row into slices by column count. Each slice goes to
 * the matching DAO taken from the shared DaoSession, so those methods need the DAO to have been
 * built with a session.
 */
package com.zalroria.dictionary.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.entity.NewWordEntity;
import com.zalroria.dictionary.database.entity.ReadEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "t_dict_jvren".
*/
public class DictionaryEntityDao extends AbstractDao<DictionaryEntity, Long> {

    /**
     * The same table name is also written out literally in the CREATE, DROP, index and join SQL
     * below, so every copy must change together.
     */
    public static final String TABLENAME = "t_dict_jvren";

    /**
     * Properties of entity DictionaryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal (0 to 5) is the cursor offset used in readEntity and is one less than the
         * bind index in bindValues; the true flag marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Simplified = new Property(1, String.class, "simplified", false, "simplified");
        public final static Property Traditional = new Property(2, String.class, "traditional", false, "traditional");
        public final static Property Interpretation = new Property(3, String.class, "interpretation", false, "interpretation");
        public final static Property Spell = new Property(4, String.class, "spell", false, "spell");
        public final static Property Phoneticize = new Property(5, String.class, "phoneticize", false, "phoneticize");
    }

    /**
     * Used to reach the sibling DAOs for deep loads and handed to every attached entity; it stays
     * null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so getSelectDeep and loadCurrentDeep would throw a
     * NullPointerException on an instance built this way.
     */
    public DictionaryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DictionaryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index, so a repeated call with ifNotExists true
        // succeeds on both statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bind indexes and the
        // readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"t_dict_jvren\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"simplified\" TEXT," + // 1: simplified
                "\"traditional\" TEXT," + // 2: traditional
                "\"interpretation\" TEXT," + // 3: interpretation
                "\"spell\" TEXT," + // 4: spell
                "\"phoneticize\" TEXT);"); // 5: phoneticize
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_t_dict_jvren_simplified" +
                " ON \"t_dict_jvren\"" +
                " (\"simplified\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_dict_jvren\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictionaryEntity entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // then stays SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a fresh rowid to the INTEGER
        // PRIMARY KEY AUTOINCREMENT column on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String simplified = entity.getSimplified();
        if (simplified != null) {
            stmt.bindString(2, simplified);
        }
 
        String traditional = entity.getTraditional();
        if (traditional != null) {
            stmt.bindString(3, traditional);
        }
 
        String interpretation = entity.getInterpretation();
        if (interpretation != null) {
            stmt.bindString(4, interpretation);
        }
 
        String spell = entity.getSpell();
        if (spell != null) {
            stmt.bindString(5, spell);
        }
 
        String phoneticize = entity.getPhoneticize();
        if (phoneticize != null) {
            stmt.bindString(6, phoneticize);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictionaryEntity entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String simplified = entity.getSimplified();
        if (simplified != null) {
            stmt.bindString(2, simplified);
        }
 
        String traditional = entity.getTraditional();
        if (traditional != null) {
            stmt.bindString(3, traditional);
        }
 
        String interpretation = entity.getInterpretation();
        if (interpretation != null) {
            stmt.bindString(4, interpretation);
        }
 
        String spell = entity.getSpell();
        if (spell != null) {
            stmt.bindString(5, spell);
        }
 
        String phoneticize = entity.getPhoneticize();
        if (phoneticize != null) {
            stmt.bindString(6, phoneticize);
        }
    }

    @Override
    protected final void attachEntity(DictionaryEntity entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, it is given the same session this DAO holds.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice; a NULL value yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DictionaryEntity readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns from offset, so the same method can read the main slice of
        // a wider joined row (offset 0) as well as a plain row.
        DictionaryEntity entity = new DictionaryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // simplified
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // traditional
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // interpretation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // spell
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // phoneticize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DictionaryEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, including the id, instead of
        // allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSimplified(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTraditional(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInterpretation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpell(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoneticize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DictionaryEntity entity, long rowId) {
        // id is an INTEGER PRIMARY KEY and so aliases the rowid; storing rowId gives the inserted
        // entity its database key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DictionaryEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DictionaryEntity entity) {
        // Requires a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Rows in Cursor should not be closed while accessing returned list */
    public List<DictionaryEntity> loadAllDeepFromCursor(Cursor cursor) {
        // Presizes the list to the row count so it does not grow while loading.
        int count = cursor.getCount();
        List<DictionaryEntity> list = new ArrayList<DictionaryEntity>(count);
        
        // An empty cursor returns an empty list and never takes the identity-scope lock.
        if (cursor.moveToFirst()) {
            // The lock is taken once for the whole loop and room is reserved for count entries,
            // which is why each row below is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected DictionaryEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Trace of the offsets: the main table has 6 columns at 0 to 5, so the read slice starts
        // at 6; each two-column table then adds 2, putting keynote at 8 and new-word at 10. This
        // order must match the column order in getSelectDeep.
        DictionaryEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ReadEntity readEntity = loadCurrentOther(daoSession.getReadEntityDao(), cursor, offset);
        entity.setReadEntity(readEntity);
        offset += daoSession.getReadEntityDao().getAllColumns().length;

        KeynoteEntity keynoteEntity = loadCurrentOther(daoSession.getKeynoteEntityDao(), cursor, offset);
        entity.setKeynoteEntity(keynoteEntity);
        offset += daoSession.getKeynoteEntityDao().getAllColumns().length;

        NewWordEntity newWordEntity = loadCurrentOther(daoSession.getNewWordEntityDao(), cursor, offset);
        entity.setNewWordEntity(newWordEntity);

        return entity;    
    }
    
    public DictionaryEntity loadDeep(Long key) {
        // Requires a single-column primary key; a null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the alias T primary key with one placeholder, filled by
        // keyArray below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows gives null and more than one row throws IllegalStateException, so a match
            // yields exactly one entity.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load is not inside a caller-held lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the exception path.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and closes the cursor. */
    protected List<DictionaryEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor whether reading succeeds or throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DictionaryEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the SELECT's trailing space, so it must
        // include its own WHERE keyword and refer to columns through the aliases T, T0, T1 and T2.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    protected String getSelectDeep() {
        // Built once and cached in selectDeep; the first call needs daoSession to be set.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column lists are emitted as T, T0, T1 and then T2, which fixes the offsets
            // loadCurrentDeep reads.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getReadEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getKeynoteEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getNewWordEntityDao().getAllColumns());
            builder.append(" FROM t_dict_jvren T");
            // Each joined table has simplified as its primary key, so every dictionary row meets
            // at most one row per table, and a missing match yields NULL columns.
            builder.append(" LEFT JOIN t_read T0 ON T.\"simplified\"=T0.\"simplified\"");
            builder.append(" LEFT JOIN t_keynote T1 ON T.\"simplified\"=T1.\"simplified\"");
            builder.append(" LEFT JOIN t_newword T2 ON T.\"simplified\"=T2.\"simplified\"");
            // The trailing space keeps a where clause appended by callers from fusing with the
            // last join condition.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    private String selectDeep;
    
}
