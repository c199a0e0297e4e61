// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push SDK, not served here).
// There is no push server: init only records the context, and setAlias keeps the alias on this
// device and answers its callback with code 0 on the main thread, as the SDK answers after the fact.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;

public class JPushInterface {
    private static final String TAG = "JPush";

    private static boolean debugMode;
    private static Context appContext;
    private static String alias = "";

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Here init only keeps the application context, while JPush's init also starts its push
     * service and registers the device for a registration id.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init (no push server here)");
        }
    }

    /**
     * Sets the device alias; an empty alias clears it. The callback gets code 0, the alias and no tags.
     */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias == null ? "" : newAlias;
        if (debugMode) {
            Log.d(TAG, "alias set to '" + alias + "'");
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, Collections.<String>emptySet());
                }
            });
        }
    }
}
