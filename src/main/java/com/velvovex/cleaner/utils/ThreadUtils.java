package com.velvovex.cleaner.utils;

import app.thread.ThreadManager;

/**
 * The short names some screens use for {@link ThreadManager}'s worker and main-thread posting.
 */
public class ThreadUtils {
    public static void postInBackground(Runnable runnable) {
        ThreadManager.execute(runnable);
    }

    public static void postOnMainDelayed(Runnable runnable, long delayMillis) {
        ThreadManager.postToMainDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadManager.postToMainDelayed(runnable, delayMillis);
    }
}
