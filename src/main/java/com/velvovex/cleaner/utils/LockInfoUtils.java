package com.velvovex.cleaner.utils;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LockInfoUtils {
    /** Keeps the first entry of each package. */
    public static Collection<CommLockInfo> removeDuplicatePackages(List<CommLockInfo> infos) {
        Map<String, CommLockInfo> byPackage = new LinkedHashMap<>();
        for (CommLockInfo info : infos) {
            if (!byPackage.containsKey(info.getPackageName())) {
                byPackage.put(info.getPackageName(), info);
            }
        }
        return byPackage.values();
    }
}
