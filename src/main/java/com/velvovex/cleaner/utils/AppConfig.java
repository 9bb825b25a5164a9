package com.velvovex.cleaner.utils;

import android.content.Context;

public class AppConfig {
    private static Context sContext;

    /** Keeps the application context that the reminder module hands over when it starts. */
    public static void setup(Context context) {
        sContext = context.getApplicationContext();
    }
}
