package app.util;

import app.ads.AdManager;

/**
 * Whether the vault's notice has been dismissed, kept in the app's settings store.
 */
public class AdPrefs {
    private static final String KEY_ALERT_DISMISSED = "safe_photo_alert_dismissed";

    public static boolean isAlertDismissed() {
        return AdManager.getInstance().getBoolean(KEY_ALERT_DISMISSED);
    }

    public static void setAlertDismissed(boolean dismissed) {
        AdManager.getInstance().putBoolean(KEY_ALERT_DISMISSED, dismissed);
    }
}
