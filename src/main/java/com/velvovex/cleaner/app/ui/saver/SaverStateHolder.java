package com.velvovex.cleaner.app.ui.saver;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

public class SaverStateHolder {
    //电池耗电应用缓存

    private static final String TAG = StringDecryptor.decrypt("");

    private static List<RunningAppInfo> runningApps = new ArrayList<>();

    private static int savedMinutes = 0;

    public synchronized static void setRunningApps(List<RunningAppInfo> runningAppInfos) {
        runningApps.clear();
        runningApps.addAll(runningAppInfos);
    }

    public synchronized static List<RunningAppInfo> getRunningApps() {
        return new ArrayList<>(runningApps);
    }

    public static synchronized void clearRunningApps() {
        runningApps.clear();
    }

    public static synchronized int getSavedMinutes() {
        return savedMinutes;
    }

    public static synchronized void setSavedMinutes(int minutes) {
        SaverStateHolder.savedMinutes = minutes;
    }
}
