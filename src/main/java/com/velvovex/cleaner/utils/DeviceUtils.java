package com.velvovex.cleaner.utils;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {
    /** The device maker's name (dp conversion: UnitUtils.dpToPx). */
    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}
