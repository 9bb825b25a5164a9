package bs.settings;

import app.ads.AdManager;

/** The app's settings as the features read them, kept in the one settings store (app.ads.AdManager). */
public class AppSettings {
    private static final String KEY_SCAN_RETRY_COUNT = "scan_retry_count";
    private static final String KEY_CPU_TEMP_PATH = "cpu_temp_path";
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private AdManager store() {
        return AdManager.getInstance();
    }

    public int getScanRetryCount() {
        return store().getInt(KEY_SCAN_RETRY_COUNT, 0);
    }

    public void increaseScanRetryCount() {
        store().putInt(KEY_SCAN_RETRY_COUNT, getScanRetryCount() + 1);
    }

    public boolean isBoostedRecently() {
        return store().isRecentlyBoosted();
    }

    /** Written when a junk clean starts (AdManager.markCleanStarted). */
    public long getLastJunkCleanTime() {
        return store().getLastJunkCleanTime();
    }

    public boolean isCoolDownDue() {
        return store().isCoolDownDue();
    }

    public String getCpuTempPath() {
        return store().paramString(KEY_CPU_TEMP_PATH, null);
    }

    public void setCpuTempPath(String path) {
        store().paramStringSet(KEY_CPU_TEMP_PATH, path);
    }

    public long getLastPromptTime() {
        return store().getLastShowTime();
    }

    public String getShakeSensitivity() {
        return store().getShakeLevel();
    }

    public boolean isShakeEnabled() {
        return store().isShakeBoostEnabled();
    }
}
