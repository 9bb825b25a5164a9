package com.velvovex.cleaner.utils;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeviceUtils2 {
    // makers whose systems turn an app's notifications off until the user allows them
    private static final List<String> SPECIAL_VENDORS = Arrays.asList("xiaomi", "huawei", "honor", "oppo", "vivo");

    public static boolean isSpecialVendor() {
        return Build.MANUFACTURER != null && SPECIAL_VENDORS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
