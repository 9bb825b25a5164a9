package app.util;

import android.app.Activity;

import com.velvovex.cleaner.utils.StatusBarUtils;

/**
 * Common window set-up for the vault's screens.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        StatusBarUtils.setup(activity);
    }
}
