/*
 * Base application that records itself as a static instance, starts JPush with debug logging off,
 * and opens the greenDAO database session only when first asked for.
 */
package com.yh.sc_peddler.base;

import android.app.Application;

import com.dorvotia.greendao.DaoMaster;
import com.dorvotia.greendao.DaoSession;

import cn.jpush.android.api.JPushInterface;

/**
 * Application base: opens the greenDAO database and starts push. AppContext extends it and is the
 * application class named in the manifest.
 */
public class BaseApplication extends Application {

    private static BaseApplication instances;

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static BaseApplication getInstances() {
        return instances;
    }

    /**
     * The session of the app database "sc_peddler-db", opened on first use.
     */
    public synchronized DaoSession getDaoSession() {
        // synchronized, so two threads asking at the same moment share one session instead of each
        // opening the database.
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "sc_peddler-db", null);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
