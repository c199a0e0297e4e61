/*
 * Application object that keeps key-value settings in a Properties object, loaded lazily from
 * config.properties in the app's private files and rewritten in full after every change. Every
 * read and write of the cached props goes through lock, and load() reads the file only on first
 * use, so later reads come from memory. The logged-in user is held in mUser and also stored as
 * separate fields plus JSON, so getCurrentUser can rebuild it after a restart. Login, logout and
 * clear write or remove the matching groups of keys together.
 */
package com.yh.sc_peddler.base;

import com.google.gson.Gson;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The application (named in the manifest). Keeps the app's properties in the file
 * config.properties of the app's private files, so they survive a restart, and the logged-in user
 * under the "user.*" keys.
 */
public class AppContext extends BaseApplication {

    public static final String KEY_USER_ID = "user.id";
    public static final String KEY_USER_NAME = "user.name";
    public static final String KEY_USER_TYPE = "user.type";
    public static final String KEY_USER_PWD = "user.pwd";
    public static final String KEY_USER_ACCOUNT = "user.account";
    public static final String KEY_USER_TELEPHONE = "user.telephone";
    /** The whole user bean as JSON, read back by getCurrentUser after a restart. */
    public static final String KEY_USER_JSON = "user.json";
    public static final String KEY_LOGIN = "login";

    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    private static AppContext instance;

    private final Object lock = new Object();
    private Properties props;
    private User mUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    private File configFile() {
        return new File(getFilesDir(), AppConfig.APP_CONFIG);
    }

    /**
     * Callers hold lock. The first call fills props. A missing file leaves it empty, and a read
     * error is only logged, keeping whatever was read before the failure.
     */
    private Properties load() {
        if (props == null) {
            props = new Properties();
            File f = configFile();
            if (f.exists()) {
                try (InputStream in = new FileInputStream(f)) {
                    props.load(in);
                } catch (IOException e) {
                    PLog.d("AppContext", "cannot read " + f + ": " + e.getMessage());
                }
            }
        }
        return props;
    }

    /**
     * Callers hold lock and have called load() first; props is null until then. A write failure is
     * only logged, so memory and file can differ until the next successful save.
     */
    private void save() {
        File f = configFile();
        try (OutputStream out = new FileOutputStream(f)) {
            props.store(out, null);
        } catch (IOException e) {
            PLog.d("AppContext", "cannot write " + f + ": " + e.getMessage());
        }
    }

    /**
     * A copy of all properties.
     */
    public Properties getProperties() {
        synchronized (lock) {
            // The copy keeps callers' changes away from the cached props, which change only under
            // lock and are always followed by save.
            Properties copy = new Properties();
            copy.putAll(load());
            return copy;
        }
    }

    /**
     * The stored value, or null when the key is not set.
     */
    public String getProperty(String key) {
        synchronized (lock) {
            return load().getProperty(key);
        }
    }

    /**
     * Stores the value; a null value removes the key.
     */
    public void setProperty(String key, String value) {
        synchronized (lock) {
            if (value == null) {
                load().remove(key);
            } else {
                load().setProperty(key, value);
            }
            save();
        }
    }

    /**
     * All keys are removed first and the file is written once, not once per key.
     */
    public void removeProperty(String... keys) {
        synchronized (lock) {
            for (String key : keys) {
                load().remove(key);
            }
            save();
        }
    }

    /**
     * The logged-in user: the one set in this run, otherwise the one stored at the last login;
     * null when nobody is logged in.
     */
    public User getCurrentUser() {
        // Only the JSON key is read back. If it cannot be parsed, mUser stays null and the next
        // call tries again.
        if (mUser == null) {
            String json = getProperty(KEY_USER_JSON);
            if (!StringUtils.isEmpty(json)) {
                try {
                    mUser = new Gson().fromJson(json, User.class);
                } catch (RuntimeException e) {
                    PLog.d("AppContext", "stored user unreadable: " + e.getMessage());
                }
            }
        }
        return mUser;
    }

    /**
     * Makes the user the current one and stores it with its "user.*" keys.
     */
    public void setCurrentUser(User user) {
        mUser = user;
        // Clearing the user leaves user.pwd, login and the token in place; logout removes those
        // too.
        if (user == null) {
            removeProperty(KEY_USER_ID, KEY_USER_NAME, KEY_USER_TYPE, KEY_USER_ACCOUNT,
                    KEY_USER_TELEPHONE, KEY_USER_JSON);
            return;
        }
        synchronized (lock) {
            Properties p = load();
            // put removes a key whose getter returns null, so a value left by an earlier user does
            // not survive.
            put(p, KEY_USER_ID, user.getId());
            put(p, KEY_USER_NAME, user.getName());
            put(p, KEY_USER_TYPE, user.getUserType());
            put(p, KEY_USER_ACCOUNT, user.getUsername());
            put(p, KEY_USER_TELEPHONE, user.getTelephone());
            p.setProperty(KEY_USER_JSON, new Gson().toJson(user));
            save();
        }
    }

    /**
     * Values are stored as text; for example, a number 42 becomes "42".
     */
    private static void put(Properties p, String key, Object value) {
        if (value == null) {
            p.remove(key);
        } else {
            p.setProperty(key, String.valueOf(value));
        }
    }

    /**
     * Stores the user after a successful login, with the password that was just accepted as
     * "user.pwd", and the token that came with it, and marks the app logged in.
     */
    public void saveLoginInfo(User user) {
        // setCurrentUser and saveLoginToken each save on their own, so one login writes the file
        // up to three times.
        setCurrentUser(user);
        if (user != null && !StringUtils.isEmpty(user.getToken())) {
            saveLoginToken(user.getToken());
        }
        synchronized (lock) {
            Properties p = load();
            // The password is copied from the "password" key, which must be set before this call.
            // Without it, user.pwd keeps its earlier value.
            String pwd = p.getProperty("password");
            if (pwd != null) {
                p.setProperty(KEY_USER_PWD, pwd);
            }
            // The login flag is set even when user is null.
            p.setProperty(KEY_LOGIN, "true");
            save();
        }
    }

    /**
     * The token sent as the "Authorization" header of every request.
     */
    public void saveLoginToken(String token) {
        setProperty(AppConfig.KEY_LOGIN_TOKEN, token);
    }

    /**
     * The push registration id sent as the "RegistrationId" header.
     */
    public void saveLoginRegistrationId(String registrationId) {
        setProperty(AppConfig.KEY_REGISTRATION_ID, registrationId);
    }

    /**
     * Forgets the user, the token and the saved password (so no automatic login follows); the
     * account name ("username") and the "isRemember" choice stay for the login form.
     */
    public void logout() {
        // The raw "password" key goes too, so the next saveLoginInfo has nothing to copy into
        // user.pwd.
        mUser = null;
        removeProperty(KEY_USER_ID, KEY_USER_NAME, KEY_USER_TYPE, KEY_USER_PWD, KEY_USER_ACCOUNT,
                KEY_USER_TELEPHONE, KEY_USER_JSON, KEY_LOGIN, AppConfig.KEY_LOGIN_TOKEN,
                "password");
    }

    /**
     * Removes every stored property and the current user.
     */
    public void clear() {
        mUser = null;
        synchronized (lock) {
            // The cache is emptied and an empty file is written, so a restart also starts with no
            // settings.
            load().clear();
            save();
        }
    }
}
