package com.velvovex.cleaner.utils;

import android.content.Context;

import java.util.Locale;

public class TemperatureUtils {

    /** A temperature (or, with isDrop, a temperature difference) in degrees Celsius, one decimal. */
    public static String formatTemperature(Context context, float celsius, boolean isDrop) {
        return String.format(Locale.getDefault(), "%.1f°C", celsius);
    }
}
