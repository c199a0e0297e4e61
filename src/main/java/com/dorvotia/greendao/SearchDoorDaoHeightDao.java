/*
 * Maps SearchDoorDaoHeight entities to the SEARCH_DOOR_DAO_HEIGHT table, which has an
 * autoincrement _id, NOT NULL USER_ID and NUM_HEIGHT integers, and a nullable TIME text. DaoMaster
 * uses the static createTable and dropTable. AbstractDao uses bindValues to turn an entity into
 * parameters 1 to 4, and the readEntity methods to turn cursor columns offset to offset + 3 back
 * into one. The column order is repeated in Properties, the SQL, the bind indexes and the cursor
 * positions, and every copy must agree.
 */
package com.dorvotia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.yh.sc_peddler.bean.SearchDoorDaoHeight;

/** 
 * DAO for table "SEARCH_DOOR_DAO_HEIGHT".
*/
public class SearchDoorDaoHeightDao extends AbstractDao<SearchDoorDaoHeight, Long> {

    public static final String TABLENAME = "SEARCH_DOOR_DAO_HEIGHT";

    /**
     * Properties of entity SearchDoorDaoHeight.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is declared NOT NULL and is always bound.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * NUM_HEIGHT is fourth: ordinal 3, bind index 4, cursor position offset + 3.
         */
        public final static Property NumHeight = new Property(3, int.class, "numHeight", false, "NUM_HEIGHT");
    }


    public SearchDoorDaoHeightDao(DaoConfig config) {
        super(config);
    }
    
    public SearchDoorDaoHeightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns a repeated create into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_DOOR_DAO_HEIGHT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TIME\" TEXT," + // 2: time
                "\"NUM_HEIGHT\" INTEGER NOT NULL );"); // 3: numHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_DOOR_DAO_HEIGHT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchDoorDaoHeight entity) {
        // Resets every parameter to NULL so that skipping a null id or time cannot leave an
        // earlier entity's value in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because the primitive userId cannot be null.
        stmt.bindLong(2, entity.getUserId());
 
        String time = entity.getTime();
        if (time != null) {
            // TIME stays NULL when the entity's time is null.
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getNumHeight());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchDoorDaoHeight entity) {
        // Same steps as the DatabaseStatement overload; the two are kept in step by hand.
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
        stmt.bindLong(4, entity.getNumHeight());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchDoorDaoHeight readEntity(Cursor cursor, int offset) {
        // Reads the columns in ordinal order; only _id and TIME are tested for NULL, since the
        // others are NOT NULL.
        SearchDoorDaoHeight entity = new SearchDoorDaoHeight( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3) // numHeight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchDoorDaoHeight entity, int offset) {
        // Refills an existing object from the row, overwriting all four fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumHeight(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchDoorDaoHeight entity, long rowId) {
        // Copies the new row's id into the entity; for example, rowId 5 leaves getId() returning
        // 5, and that value is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchDoorDaoHeight entity) {
        // Returns a null key for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchDoorDaoHeight entity) {
        // Throws on a null entity; true only once an id has been set, for example by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update and refresh entities of this type in place.
        return true;
    }
    
}
