/*
 * Maps Record entities to the RECORD table with greenDAO. The table has an autoincrement _id,
 * nullable USER_ID and PATH text, and NOT NULL integers for SECOND, IS_PLAYED and IS_PLAYING.
 * DaoMaster calls the static createTable and dropTable. AbstractDao calls bindValues to write an
 * entity as statement parameters 1 to 6, and the readEntity methods to rebuild one from a cursor.
 * The Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal + 1) and the
 * cursor positions (offset + ordinal) share one order, so all four must change together.
 */
package com.dorvotia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.yh.sc_peddler.AudioRecord.Record;

/** 
 * DAO for table "RECORD".
*/
public class RecordDao extends AbstractDao<Record, Long> {

    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * Primitive int and boolean types mark columns that can never be null, matching the NOT
         * NULL in createTable.
         */
        public final static Property Second = new Property(3, int.class, "second", false, "SECOND");
        /**
         * Booleans are stored as INTEGER 0 or 1.
         */
        public final static Property IsPlayed = new Property(4, boolean.class, "isPlayed", false, "IS_PLAYED");
        public final static Property IsPlaying = new Property(5, boolean.class, "isPlaying", false, "IS_PLAYING");
    }


    public RecordDao(DaoConfig config) {
        super(config);
    }
    
    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PATH\" TEXT," + // 2: path
                "\"SECOND\" INTEGER NOT NULL ," + // 3: second
                "\"IS_PLAYED\" INTEGER NOT NULL ," + // 4: isPlayed
                "\"IS_PLAYING\" INTEGER NOT NULL );"); // 5: isPlaying
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record entity) {
        // Clearing first means a null userId or path that is left unbound becomes NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        // Primitive fields are always bound, so the NOT NULL columns never receive NULL.
        stmt.bindLong(4, entity.getSecond());
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getIsPlayed() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsPlaying() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Record entity) {
        // Does the same binding as the DatabaseStatement version but for the Android statement
        // type; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getSecond());
        stmt.bindLong(5, entity.getIsPlayed() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsPlaying() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Record readEntity(Cursor cursor, int offset) {
        // Only the nullable columns get an isNull check; SECOND and the two flags are read
        // directly because the schema forbids NULL there.
        Record entity = new Record( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.getInt(offset + 3), // second
            cursor.getShort(offset + 4) != 0, // isPlayed
            cursor.getShort(offset + 5) != 0 // isPlaying
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecond(cursor.getInt(offset + 3));
        // getShort(...) != 0 reads 1 as true and 0 as false, reversing the 1L/0L binding.
        entity.setIsPlayed(cursor.getShort(offset + 4) != 0);
        entity.setIsPlaying(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Record entity, long rowId) {
        // Stores the key SQLite gave the new row; for example, rowId 12 makes getId() return 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Record entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Record entity) {
        // A Record with a null id counts as not yet stored; a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
