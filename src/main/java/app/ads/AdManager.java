package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvovex.cleaner.StringDecryptor;

/**
 * The app's settings and counters store (flags, counters, last times, first-use time), kept in the
 * settings screen's preferences file so that the switches SettingsFragment writes are read here.
 */
public class AdManager {
    // SettingsFragment's file name and the keys of res/xml/f.xml
    private static final String PREFS_NAME = StringDecryptor.decrypt("");
    private static final String KEY_SHAKE_BOOST = "shake_boost";
    private static final String KEY_SHAKE_LEVEL = "shake_level";
    private static final String KEY_NOTIFICATION_CLEAN = "notification_cleaner";

    private static final String KEY_TEMP_SETTING = "temp_setting";
    private static final String KEY_FIRST_USE_TIME = "first_use_time";
    private static final String KEY_CONVERSION_HANDLED = "conversion_handled";
    private static final String KEY_CAMPAIGN = "campaign";
    private static final String KEY_RATED = "rated";
    private static final String KEY_RATE_US_COUNTER = "rate_us_counter";
    private static final String KEY_SETTINGS_TAB_VISITED = "settings_tab_visited";
    private static final String KEY_COUNT = "count";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_LAST_TIME = "last_time_";
    private static final String KEY_LAST_TRIGGER_TIME = KEY_LAST_TIME + "trigger";
    private static final String KEY_LAST_SHOW_TIME = KEY_LAST_TIME + "show";
    private static final String KEY_CLIPBOARD_ENABLED = "clipboard_enabled";
    private static final String KEY_BATTERY_SAVED_TIME = "battery_saved_time";
    private static final String KEY_LAST_JUNK_CLEAN_TIME = "last_junk_clean_time";
    private static final String KEY_TOTAL_CLEANED_SIZE = "total_cleaned_size";
    private static final String KEY_LAST_BOOST_TIME = "last_boost_time";
    private static final String KEY_TOTAL_FREED_SIZE = "total_freed_size";
    private static final String KEY_LAST_BOOST_SIZE = "last_boost_size";
    private static final String KEY_LAST_COOL_TIME = "last_cool_time";

    // a boost, clean or battery save this recent is not run again (CleanJunkActivity's threshold)
    public static final long RECENT_TIME = 3 * 60 * 1000;

    private static volatile AdManager sInstance;

    private SharedPreferences mPrefs;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (sInstance == null) {
            synchronized (AdManager.class) {
                if (sInstance == null) {
                    sInstance = new AdManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Keeps the first start's time, from which the settings tab counts the days of use. */
    public void refreshSettings() {
        if (!mPrefs.contains(KEY_FIRST_USE_TIME)) {
            putLong(KEY_FIRST_USE_TIME, System.currentTimeMillis());
        }
    }

    public long getFirstUseTime() {
        refreshSettings();
        return mPrefs.getLong(KEY_FIRST_USE_TIME, 0);
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        try {
            return mPrefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public String paramString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public void paramStringSet(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    private void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    private boolean isRecent(String key) {
        return System.currentTimeMillis() - mPrefs.getLong(key, 0) <= RECENT_TIME;
    }

    public boolean isConversionHandled() {
        return getBoolean(KEY_CONVERSION_HANDLED);
    }

    public void setConversionHandled(boolean handled) {
        putBoolean(KEY_CONVERSION_HANDLED, handled);
    }

    public void setCampaign(String campaign) {
        paramStringSet(KEY_CAMPAIGN, campaign);
    }

    // rate-us: the counter grows with each result shown and starts again when the dialog shows
    public boolean hasRated() {
        return getBoolean(KEY_RATED);
    }

    public void onRateClicked() {
        putBoolean(KEY_RATED, true);
    }

    public int getRateUsCounter() {
        return getInt(KEY_RATE_US_COUNTER, 0);
    }

    public void onResultShown() {
        putInt(KEY_RATE_US_COUNTER, getRateUsCounter() + 1);
    }

    public void onRateUsShown() {
        putInt(KEY_RATE_US_COUNTER, 0);
    }

    public boolean isSettingsTabVisited() {
        return getBoolean(KEY_SETTINGS_TAB_VISITED);
    }

    public void setSettingsTabVisited(boolean visited) {
        putBoolean(KEY_SETTINGS_TAB_VISITED, visited);
    }

    public int getCount() {
        return getInt(KEY_COUNT, 0);
    }

    public void increaseCount() {
        putInt(KEY_COUNT, getCount() + 1);
    }

    // notification cleaner switch (settings screen, setting activity and the access guides)
    public boolean isNotificationCleanEnabled() {
        return getBoolean(KEY_NOTIFICATION_CLEAN);
    }

    public void setNotificationCleanEnabled(boolean enabled) {
        putBoolean(KEY_NOTIFICATION_CLEAN, enabled);
    }

    public void setNotificationCleanerEnabled(boolean enabled) {
        setNotificationCleanEnabled(enabled);
    }

    public void setFlag(boolean enabled) {
        setNotificationCleanEnabled(enabled);
    }

    public boolean isShakeBoostEnabled() {
        return getBoolean(KEY_SHAKE_BOOST);
    }

    public String getShakeLevel() {
        return paramString(KEY_SHAKE_LEVEL, "1");
    }

    public String getTempSetting() {
        return paramString(KEY_TEMP_SETTING, "");
    }

    public boolean isClipboardEnabled() {
        return mPrefs.getBoolean(KEY_CLIPBOARD_ENABLED, true);
    }

    public void setClipboardEnabled(boolean enabled) {
        putBoolean(KEY_CLIPBOARD_ENABLED, enabled);
    }

    // Wi-Fi speed-test prompt
    public boolean isEnabled() {
        return mPrefs.getBoolean(KEY_ENABLED, true);
    }

    public void setLastTime(String name, long time) {
        putLong(KEY_LAST_TIME + name, time);
    }

    public long getLastTriggerTime() {
        return mPrefs.getLong(KEY_LAST_TRIGGER_TIME, 0);
    }

    public long getLastShowTime() {
        return mPrefs.getLong(KEY_LAST_SHOW_TIME, 0);
    }

    public void onBatterySaved() {
        putLong(KEY_BATTERY_SAVED_TIME, System.currentTimeMillis());
    }

    public boolean shouldOptimizeBattery() {
        return !isRecent(KEY_BATTERY_SAVED_TIME);
    }

    public void onSaverFinished() {
        onBatterySaved();
    }

    public void onCoolerFinished() {
        putLong(KEY_LAST_COOL_TIME, System.currentTimeMillis());
    }

    public void markCleanStarted() {
        putLong(KEY_LAST_JUNK_CLEAN_TIME, System.currentTimeMillis());
    }

    public long getLastJunkCleanTime() {
        return mPrefs.getLong(KEY_LAST_JUNK_CLEAN_TIME, 0);
    }

    public long getTotalCleanedSize() {
        return mPrefs.getLong(KEY_TOTAL_CLEANED_SIZE, 0);
    }

    public void setTotalCleanedSize(long size) {
        putLong(KEY_TOTAL_CLEANED_SIZE, size);
    }

    public void markBoosted() {
        putLong(KEY_LAST_BOOST_TIME, System.currentTimeMillis());
    }

    public void onBoostFinished() {
        markBoosted();
    }

    public boolean isRecentlyBoosted() {
        return isRecent(KEY_LAST_BOOST_TIME);
    }

    public long getTotalFreedSize() {
        return mPrefs.getLong(KEY_TOTAL_FREED_SIZE, 0);
    }

    public void setTotalFreedSize(long size) {
        putLong(KEY_TOTAL_FREED_SIZE, size);
    }

    public void setLastBoostSize(long size) {
        putLong(KEY_LAST_BOOST_SIZE, size);
    }

    public long getFreedSize() {
        return mPrefs.getLong(KEY_LAST_BOOST_SIZE, 0);
    }

    /** All that cleaning and boosting have freed. */
    public long getTotalSize() {
        return getTotalCleanedSize() + getTotalFreedSize();
    }

    // the boost screen's ad: ads never load here (ad stand-ins), so there is nothing to prepare
    public void prepareBoostAd() {
    }

    public void preloadBoostAd() {
    }

    // Speed test: the address of its server list
    public static final String KEY_SPEED_TEST_SERVERS = "speed_test_servers";

    public String getSpeedTestServerList() {
        return paramString(KEY_SPEED_TEST_SERVERS, StringDecryptor.decrypt(""));
    }

    // the CPU cooler may run again once its last run is no longer recent
    public boolean isCoolDownDue() {
        return !isRecent(KEY_LAST_COOL_TIME);
    }
}
