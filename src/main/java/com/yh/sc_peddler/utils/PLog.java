package com.yh.sc_peddler.utils;

import android.util.Log;

/**
 * Debug logging that can be switched off in one place.
 */
public class PLog {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (msg != null) {
            Log.e(tag, msg);
        }
    }
}
