/*
 * Turns byte counts into display text and a few related numbers. formatSizeWithUnit and
 * computeSizeParts step the same way: the size is divided by 1024 while it is above 900, up to
 * five times, and each step swaps in the next unit suffix. The scaled number is then printed
 * through number, using a format chosen by its magnitude. formatSizeWithUnit takes its suffixes
 * from string resources and joins number and suffix with a format resource, while computeSizeParts
 * returns them as a two-element array that getSizeParts and formatSize expose.
 */
package com.velvovex.cleaner.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class SizeFormatter {
    /**
     * Returns the size in its 1024-based unit without naming the unit. For 1536, the log base 1024
     * is about 1.06, giving index 1 and a result of 1.5. Zero or a negative size gives 0.
     */
    public static double scaleToUnit(long size) {
        if (size <= 0) {
            return 0;
        }
        int unitsIndex = (int) (Math.log10(size) / Math.log10(1024));
        double res = size;
        res /= Math.pow(1024, unitsIndex);
        return res;
    }

    public static String[] getSizeParts(long size) {
        return computeSizeParts(size);
    }

    public static String formatSize(long size) {
        String[] sizeParts = computeSizeParts(size);
        if (sizeParts.length == 2) {
            // computeSizeParts always returns two parts, so this joins number and suffix with no
            // space between them.
            return sizeParts[0] + sizeParts[1];
        }
        return "";
    }

    public static String formatSizeWithUnit(Context context, long size) {
        // Without a Context no resources can be read, so an empty string is returned.
        if (context == null) {
            return "";
        }

        String suffix = context.getString(R.string.ed);
        float displaySize = (float) size;
        // Switching at 900 rather than 1024 keeps the number under four digits. For example, 950
        // bytes becomes about 0.93 with the second suffix, and 2,000,000 becomes about 1953 and
        // then 1.91 after two steps.
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = context.getString(R.string.k2);
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = context.getString(R.string.lh);
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = context.getString(R.string.j7);
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = context.getString(R.string.u9);
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = context.getString(R.string.o_);
        }
        String displaySizeStr;
        // Each magnitude band (below 1, below 10, below 100, and the rest) gets its own format
        // string.
        if (displaySize < 1) {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        } else if (displaySize < 10) {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        } else if (displaySize < 100) {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        } else {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        }
        return context.getResources().getString(R.string.eo, displaySizeStr, suffix);
    }

    /** The number formats are hidden (""); a blank one shows the size with one decimal. */
    private static String number(String format, float size) {
        return String.format(format.isEmpty() ? "%.1f" : format, size);
    }

    private static String[] computeSizeParts(long size) {
        String suffix = StringDecryptor.decrypt("");
        float displaySize = (float) size;
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = StringDecryptor.decrypt("");
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = StringDecryptor.decrypt("");
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = StringDecryptor.decrypt("");
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = StringDecryptor.decrypt("");
        }
        if (displaySize > 900) {
            displaySize /= 1024;
            suffix = StringDecryptor.decrypt("");
        }
        String displaySizeStr;
        if (displaySize < 1) {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        } else if (displaySize < 10) {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        } else if (displaySize < 100) {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        } else {
            displaySizeStr = number(StringDecryptor.decrypt(""), displaySize);
        }
        return new String[] {displaySizeStr, suffix};
    }

    public static int getMemoryUsagePercent(ActivityManager.MemoryInfo info) {
        // Used share of memory: a total of 8000 with 2000 available gives 6000*100/8000 = 75. The
        // cast drops the fraction, so 74.9 becomes 74.
        float percent = (info.totalMem - info.availMem) * 100.0F / info.totalMem;
        return (int) percent;
    }
}
