/*
 * Maps SearchDoorDao entities to the SEARCH_DOOR_DAO table, which has an autoincrement _id, NOT
 * NULL USER_ID and NUM integers, and a nullable TIME text. DaoMaster creates and drops the table
 * through the static methods. AbstractDao uses bindValues to write an entity as parameters 1 to 4,
 * and readEntity to build or refill one from cursor columns offset to offset + 3. The Properties
 * ordinals, column list, bind indexes and cursor positions share one order and must stay aligned.
 */
package com.dorvotia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.yh.sc_peddler.bean.SearchDoorDao;

/** 
 * DAO for table "SEARCH_DOOR_DAO".
*/
public class SearchDoorDaoDao extends AbstractDao<SearchDoorDao, Long> {

    public static final String TABLENAME = "SEARCH_DOOR_DAO";

    /**
     * Properties of entity SearchDoorDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class rather than Long, so USER_ID is NOT NULL and is always bound.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Num = new Property(3, int.class, "num", false, "NUM");
    }


    public SearchDoorDaoDao(DaoConfig config) {
        super(config);
    }
    
    public SearchDoorDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_DOOR_DAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TIME\" TEXT," + // 2: time
                "\"NUM\" INTEGER NOT NULL );"); // 3: num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_DOOR_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchDoorDao entity) {
        // Clearing keeps a null time from inheriting the TIME bound for the previous entity on
        // this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId is a primitive, so it is bound without a null check.
        stmt.bindLong(2, entity.getUserId());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // The int num widens to long for binding.
        stmt.bindLong(4, entity.getNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchDoorDao entity) {
        // Mirrors the DatabaseStatement binder for the Android SQLiteStatement type; change both
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchDoorDao readEntity(Cursor cursor, int offset) {
        // Apart from _id, TIME is the only column that can be NULL, so it alone gets an isNull
        // check.
        SearchDoorDao entity = new SearchDoorDao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3) // num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchDoorDao entity, int offset) {
        // Refreshes all four fields of an existing object in place, in the same order as the
        // constructor call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchDoorDao entity, long rowId) {
        // The insert's rowId becomes the id; for example, a new row numbered 3 makes getId()
        // return 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchDoorDao entity) {
        // Null-safe: a null entity returns a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchDoorDao entity) {
        // Dereferences entity, so a null argument throws, unlike getKey; a null id means the
        // entity is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
