package com.velvovex.cleaner.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {

    /** One value a day. */
    public static final String dateFormat = "yyyyMMdd";

    public static String formatNow(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }
}
