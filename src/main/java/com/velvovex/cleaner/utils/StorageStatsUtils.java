package com.velvovex.cleaner.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

/** The system's storage stats of one package (API 26, needs usage access). */
public class StorageStatsUtils {

    /** Stats of the package on the internal storage; an empty list when they can't be read. */
    public static List<StorageStats> queryStorageStats(Context context, String packageName) {
        List<StorageStats> stats = new ArrayList<>();
        try {
            StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
            stats.add(manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName,
                    Process.myUserHandle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stats;
    }
}
