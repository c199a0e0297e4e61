/*
 * Gives out one shared manager over a greenDAO session on the sc_shop_db database, with lookup,
 * delete and insert of Record rows keyed by user id. The constructor opens the writable database
 * at once and builds the session from it, so every later DAO call goes through that single
 * session.
 */
package com.dorvotia.greendao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorvotia.greendao.DaoMaster;
import com.dorvotia.greendao.DaoSession;
import com.dorvotia.greendao.RecordDao;
import com.yh.sc_peddler.AudioRecord.Record;

import java.util.List;

public class RecordManager {
    private final DaoSession mDaoSession;
    private static final String dbName = "sc_shop_db";
    private static RecordManager mInstance;
    private Context context;
    private DaoMaster.DevOpenHelper openHelper;

    public RecordManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Double-checked locking: only the first call's Context is used to build the manager; later
     * calls return the same instance and ignore their argument.
     */
    public static RecordManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RecordManager.class) {
                if (mInstance == null) {
                    mInstance = new RecordManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getReadableDatabase();
        return db;
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        return db;
    }


    /**
     * 查询
     */
    public Record getRecordByUserId(String id) {
        RecordDao matBeanDao = mDaoSession.getRecordDao();
        // unique() returns null when no row has this user id.
        Record unique = matBeanDao.queryBuilder().where(RecordDao.Properties.UserId.eq(id)).unique();
        return unique;
    }


    /**
     * 删除
     */
    public void delRecordByUserId(String id) {
        RecordDao matBeanDao = mDaoSession.getRecordDao();
        // Collects every matching row and deletes them in one transaction; an empty result deletes
        // nothing.
        List<Record> list = matBeanDao.queryBuilder().where(RecordDao.Properties.UserId.eq(id)).list();
        if (list != null) {
            matBeanDao.deleteInTx(list);
        }
    }

    /**
     * 插入单一对象
     */
    public void insertRecord(Record Record) {
        // Clearing the whole table first means the record passed in ends up as the only row,
        // replacing whatever user's record was stored before.
        mDaoSession.getRecordDao().deleteAll();
        RecordDao matBeanDao = mDaoSession.getRecordDao();
        matBeanDao.insertOrReplace(Record);
    }
}
