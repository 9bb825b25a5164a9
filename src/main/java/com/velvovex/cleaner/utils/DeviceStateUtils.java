package com.velvovex.cleaner.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceStateUtils {

    /** Whether the device lets apps be installed from unknown sources. */
    @SuppressWarnings("deprecation")
    public static boolean isUnknownSourcesEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) > 0;
    }
}
