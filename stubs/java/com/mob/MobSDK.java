// Stand-in for com.mob.MobSDK (Mob's SDK core, not served here). There is no Mob server, so init
// only keeps the application context and the app key for the SDKs on top of it.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        // The secret is dropped, and nothing else is set up.
        appKey = key;
    }
}
