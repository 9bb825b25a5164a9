/*
 * A lazily created singleton that wraps the app's default SharedPreferences with typed getters and
 * setters. init must run once with a Context before any get or put call, because mPrefs stays null
 * until then. Getters return a default instead of throwing when a key holds another type, and
 * setters save through apply.
 */
package com.velvovex.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static PreferenceHelper sInstance;

    private Context mContext;
    private SharedPreferences mPrefs;

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two racing threads from each creating an instance.
        if (sInstance == null) {
            synchronized (PreferenceHelper.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean getBoolean(String key) {
        try {
            // A key stored as another type throws ClassCastException, which is read here as false;
            // a missing key also gives false.
            return mPrefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        try {
            return mPrefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        try {
            return mPrefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public int getIntWithDefault(String key, int defaultValue) {
        try {
            return mPrefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * The int default is widened to long, so callers cannot pass a default beyond the int range.
     */
    public long getLongWithDefault(String key, int defaultValue) {
        try {
            return mPrefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return mPrefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String getString(String key) {
        try {
            return mPrefs.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    /** When the app was first installed. */
    public long getInstallTime() {
        try {
            // Returns 0 if the package lookup fails, including when init has not yet set mContext.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getStringWithDefault(String key, String defaultValue) {
        try {
            return mPrefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Only the first Context and the first preferences object are kept; later calls change
     * nothing.
     */
    public void init(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        if (mPrefs == null) {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        }
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(key,  value);
        // apply updates memory at once and writes to disk later without reporting a result.
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(key,  value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong(key,  value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key,  value);
        editor.apply();
    }
}
