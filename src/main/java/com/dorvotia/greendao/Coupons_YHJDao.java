/*
 * Maps Coupons_YHJ entities to the COUPONS__YHJ table, which has one column: an autoincrement _id.
 * DaoMaster drives the static createTable and dropTable. AbstractDao calls the instance methods
 * when it inserts, loads or refreshes rows. Because _id is the only column, every binder and
 * reader works on that single value, and updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.dorvotia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.yh.sc_peddler.bean.Coupons_YHJ;

/** 
 * DAO for table "COUPONS__YHJ".
*/
public class Coupons_YHJDao extends AbstractDao<Coupons_YHJ, Long> {

    public static final String TABLENAME = "COUPONS__YHJ";

    /**
     * Properties of entity Coupons_YHJ.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match bind index 1 and cursor position offset + 0 in the methods below;
         * true marks the column as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public Coupons_YHJDao(DaoConfig config) {
        super(config);
    }
    
    public Coupons_YHJDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUPONS__YHJ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUPONS__YHJ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Coupons_YHJ entity) {
        // The statement is reused, so clearing comes first; otherwise an id bound for an earlier
        // entity would stay on position 1 when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, so SQLite's AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Coupons_YHJ entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL _id comes back as
        // a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Coupons_YHJ readEntity(Cursor cursor, int offset) {
        Coupons_YHJ entity = new Coupons_YHJ( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Coupons_YHJ entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Coupons_YHJ entity, long rowId) {
        // rowId is the key SQLite gave the inserted row; for example, inserting an entity with a
        // null id into row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Coupons_YHJ entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Coupons_YHJ entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException;
        // a null id means the entity is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refilled
        // in place.
        return true;
    }
    
}
