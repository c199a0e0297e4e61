/*
 * Holds the names of the private preference file and the properties file, the keys for the login
 * token and push registration id, and opens that preference file.
 */
package com.yh.sc_peddler.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Names of the app's preference file and of the keys kept in it.
 */
public class AppConfig {

    /** SharedPreferences file of the app settings. */
    public static final String PREF_NAME = "sc_peddler_config";
    /** File (in the app's private files) that holds AppContext's properties. */
    public static final String APP_CONFIG = "config.properties";

    /**
     * Stored through AppContext.setProperty, so it lives in config.properties, not in the
     * preference file.
     */
    public static final String KEY_LOGIN_TOKEN = "Authorization";
    public static final String KEY_REGISTRATION_ID = "RegistrationId";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
