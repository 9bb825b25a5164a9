/*
 * Small numeric helpers for converting dp to pixels and drawing random values.
 */
package com.velvovex.cleaner.utils;

import android.content.Context;

import java.util.Random;

public class UnitUtils {
    /**
     * When display metrics are available the result is rounded: 10dp at density 2.625 gives 26.75,
     * truncated to 26. Without them, a density of 3 is assumed and the product is truncated
     * without the 0.5 offset.
     */
    public static int dpToPx(Context context, float dp) {
        float density = 3;
        if (context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        }
        return (int) (dp * density);
    }

    public static int randomInt(int maxValue) {
        Random random = new Random();
        // Returns a value from 0 to maxValue-1. Random.nextInt throws IllegalArgumentException
        // when maxValue is 0 or less.
        return random.nextInt(maxValue);
    }

    /**
     * nextInt(100) gives 0 to 99, and res < percent holds for exactly percent of those 100 values,
     * so 30 succeeds on 0 to 29. A value of 100 always succeeds, and values outside 1 to 100
     * always fail.
     */
    public static boolean rollPercent(int percent) {
        if (percent <= 0 || percent > 100) {
            return false;
        }
        Random random = new Random();
        int res = random.nextInt(100);
        return res < percent;
    }
}
