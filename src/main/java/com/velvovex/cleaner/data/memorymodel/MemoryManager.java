package com.velvovex.cleaner.data.memorymodel;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.usage.StorageStats;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import app.log.Logger2;
import bs.process.ProcessReader;
import app.thread.ThreadManager;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.process.models.AndroidAppProcess;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.StorageStatsUtils;
import com.velvovex.cleaner.utils.UnitUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App process related manager
 */
public class MemoryManager {

    public static final String TAG = StringDecryptor.decrypt("");

    public static final MemoryManager INSTANCE = new MemoryManager();

    public static final MemoryManager ALT_INSTANCE = new MemoryManager();

    private final static int WHAT_SHOW_AFT_BOOST = 65537;

    private AppScanListener scanListener;

    private BoostListener boostListener;

    private ScanThread scanThread;

    private BoostThread boostThread;

    private ActivityManager activityManager;

    private ArrayList<RunningAppInfo> runningApps = new ArrayList<>();

    private ActivityManager.MemoryInfo memoryInfo;

    private Handler handler;

    private boolean boostFinished;

    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            ThreadManager.postToWorkerDelayed(refreshRunnable, 5000L);
        }
    };

    private Context context;

    private PackageManager packageManager;

    private ArrayList<RunningAppInfo> scannedApps = new ArrayList<RunningAppInfo>();
    private ApplicationInfo queryApplicationInfo(String pkg) {
        try {
            return packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
        } catch (Throwable th) {

        }
        return null;
    }
    private Method findRestartPackageMethod() {
        Method method = null;
        try {
            Class cls = ActivityManager.class;
            method = cls.getDeclaredMethod(StringDecryptor.decrypt(""), String.class);
        } catch (Exception e) {

        }
        return method;
    }

    // the exclusion rules' hidden prefixes and parts read blank here: a blank one matches no package
    private static boolean startsWithRule(String packageName, String prefix) {
        return !prefix.isEmpty() && packageName.startsWith(prefix);
    }

    private static boolean containsRule(String packageName, String part) {
        return !part.isEmpty() && packageName.contains(part);
    }

    private MemoryManager() {

    }

    public static MemoryManager newInstance() {
        return new MemoryManager();
    }

    public void clearScannedApps() {
        scannedApps.clear();
    }

    public ActivityManager.MemoryInfo getMemoryInfo() {
        if (memoryInfo == null) {
            memoryInfo = new ActivityManager.MemoryInfo();
        }
        if (activityManager != null) {
            try {
                activityManager.getMemoryInfo(memoryInfo);
            } catch (Exception e) {
                Logger2.debug(TAG, StringDecryptor.decrypt("") + e.toString());
            }
        }
        return memoryInfo;
    }

    public ArrayList<RunningAppInfo> getScannedApps() {
        return scannedApps;
    }

    public void startScan() {
        if (context == null) {
            throw new IllegalStateException(
                    StringDecryptor.decrypt(""));
        }
        if (scanThread != null) {
            scanThread.cancel();
            scanThread = null;
        }
        scanThread = new ScanThread();
        scanThread.start();
    }

    public ArrayList<RunningAppInfo> getRunningApps() {
        Logger2.debug(TAG, StringDecryptor.decrypt("") + this.runningApps);
        return runningApps;
    }

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.context = context.getApplicationContext();
        this.activityManager = context.getSystemService(ActivityManager.class);
        this.packageManager = context.getPackageManager();
        this.handler = new Handler(Looper.myLooper(), new MessageCallback());
    }

    public void scanInstalledApps() {
        if (packageManager == null) {
            return;
        }
        if (runningApps != null) {
            runningApps.clear();
        }
        List<ResolveInfo> rList = null;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            rList = packageManager.queryIntentActivities(mainIntent, 0);
        } catch (Exception e) {
            Logger2.error(TAG, StringDecryptor.decrypt("") + e.toString());
        }
        if (rList != null && rList.size() > 0) {
            for (ResolveInfo ri : rList) {
                boolean launcherPackage = false;
                if (ri.activityInfo != null && (ri.activityInfo.packageName != null)) {
                    if (StringDecryptor.decrypt("").equals(ri.activityInfo.packageName)
                            || StringDecryptor.decrypt("").equals(ri.activityInfo.packageName)
                            || StringDecryptor.decrypt("").equals(ri.activityInfo.packageName)
                            || StringDecryptor.decrypt("").equals(ri.activityInfo.packageName)
                            || StringDecryptor.decrypt("").equals(ri.activityInfo.packageName)
                            || context.getPackageName().equals(ri.activityInfo.packageName)
                            || startsWithRule(ri.activityInfo.packageName, StringDecryptor.decrypt(""))
                            || (ri.activityInfo.packageName.split(StringDecryptor.decrypt("")).length) < 2
                            || containsRule(ri.activityInfo.packageName, StringDecryptor.decrypt(""))
                            || containsRule(ri.activityInfo.packageName, StringDecryptor.decrypt(""))) {
                        launcherPackage = true;
                    }
                }
                if (!launcherPackage) {
                    int size = 0;
                    try {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            List<StorageStats> srrs = StorageStatsUtils.queryStorageStats(context, ri.activityInfo.packageName);
                            long appSize = srrs.get(0).getAppBytes();
                            size = (int) (appSize / 1000);
                        }
                        Logger2.debug(TAG, StringDecryptor.decrypt("") + size);
                    } catch (Exception e) {
                    }
                    int[] processes = new int[]{ri.activityInfo.applicationInfo.uid};
                    if (UnitUtils.rollPercent(80)) {


                        if (runningApps != null) {
                            RunningAppInfo runningApp = new RunningAppInfo(processes, ri.activityInfo.applicationInfo.uid,
                                    ri.activityInfo.packageName, ri.loadLabel(packageManager).toString(), size,
                                    ri.activityInfo.loadIcon(packageManager), ri.activityInfo.applicationInfo);
                            runningApps.add(runningApp);
                            synchronized (this) {
                                if (scanListener != null) {
                                    scanListener.onAppScanning(runningApp);
                                    scannedApps.add(runningApp);
                                }
                            }

                        }
                    }
                }
            }
        }
    }


    public void killPackage(String pkg) {
        Method addMethod = findRestartPackageMethod();
        try {
            if (addMethod != null) {
                Log.d(TAG, StringDecryptor.decrypt("") + pkg);
                addMethod.invoke(activityManager, pkg);
            } else {
                Log.d(TAG, StringDecryptor.decrypt("") + pkg);
                activityManager.restartPackage(pkg);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }
    }

    public void startBoost(List<RunningAppInfo> appInfos) {
        if (context == null) {
            throw new IllegalStateException(
                    StringDecryptor.decrypt(""));
        }
        if (boostThread != null) {
            boostThread.cancel();
            boostThread = null;
        }
        boostThread = new BoostThread(new ArrayList<>(appInfos));
        boostThread.start();
    }

    public void setScanListener(AppScanListener listener) {
        this.scanListener = listener;
    }

    public void setBoostListener(BoostListener listener) {
        this.boostListener = listener;
    }

    private final class BoostThread extends Thread {

        private List<RunningAppInfo> apps;

        public BoostThread(List<RunningAppInfo> apps) {
            this.apps = apps;
        }

        public void cancel() {
            synchronized (this) {

            }
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            synchronized (this) {
                if (boostListener != null) {
                    boostListener.onBoostStart();
                }
                if (apps != null && apps.size() > 0) {
                    int originalScore = 0;
                    int scoreAccelerated = 0;
                    for (RunningAppInfo appInfo : apps) {
                        scoreAccelerated += appInfo.score;
                    }
                    originalScore = scoreAccelerated;
                    int size = apps.size();
                    for (int i = 0; i < size; i++) {
                        final RunningAppInfo app = apps.get(i);

                        if (!app.selected) {
                            continue;
                        }

                        INSTANCE.killPackage(app.processName);
                        scoreAccelerated -= app.score;

                        if (boostListener != null) {
                            boostListener.onBoostInProgress(originalScore, scoreAccelerated);
                            boostListener.onBoostProgress(i + 1, size);
                        }
                        if (size <= 3) {
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (size > 3 && size < 10) {
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                boostFinished = true;
                if (!handler.hasMessages(WHAT_SHOW_AFT_BOOST)) {
                    handler.sendEmptyMessageDelayed(WHAT_SHOW_AFT_BOOST, 30000L);
                }
                if (boostListener != null) {
                    boostListener.onBoostFinished();
                }
            }
        }

    }

    private final class ScanThread extends Thread {

        public ScanThread() {
            Map<String, List<ProcessEntry>> processMap = new HashMap<>();
        }

        public void cancel() {
            synchronized (this) {

            }
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            scannedApps.clear();
            synchronized (this) {
                if (scanListener == null) {
                    return;
                }
                scanListener.onAppScanStart();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                long endTime = System.currentTimeMillis();
                long beginTime = endTime - 86400000;
                Map<String, UsageStats> processes = null;
                if (AccessibilityChecks.isOpAllowed(context)) {
                    UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
                    processes = usageStatsManager.queryAndAggregateUsageStats(beginTime, endTime);
                }
                if (processes == null || processes.isEmpty()) {
                    // no usage stats, fall back to the launchable installed apps
                    scanInstalledApps();
                    synchronized (this) {
                        if (scanListener != null) {
                            scanListener.onAppScanFinished();
                            Logger2.debug(TAG, StringDecryptor.decrypt(""));
                        }
                    }
                    return;
                }
                Set<Map.Entry<String, UsageStats>> entrys = processes.entrySet();
                for (Map.Entry<String, UsageStats> entry : entrys) {
                    UsageStats us = entry.getValue();
                    String packageName = us.getPackageName();
                    ApplicationInfo ai = null;
                    try {
                        ai = packageManager.getApplicationInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (ai == null) {
                        Logger2.warn(TAG, StringDecryptor.decrypt("") + packageName
                                + StringDecryptor.decrypt(""));
                        continue;
                    }
                    int foregroundServiceTF = 0;
                    int launchTF = 0;
                    try {
                        Field forgroundFiled = UsageStats.class.getField(StringDecryptor.decrypt(""));
                        foregroundServiceTF = (Integer) forgroundFiled.getInt(us);
                    } catch (Exception e) {
                    }
                    try {
                        Field launchCountField = UsageStats.class.getField(StringDecryptor.decrypt(""));
                        launchTF = (Integer) launchCountField.getInt(us);
                    } catch (Exception e) {
                    }
                    long usageTF = us.getFirstTimeStamp();
                    long usageTL = us.getLastTimeStamp();
                    long totalForegroundTime = us.getTotalTimeInForeground();
                    Logger2.debug(TAG, StringDecryptor.decrypt("") + packageName
                            + StringDecryptor.decrypt("") + launchTF
                            + StringDecryptor.decrypt("") + foregroundServiceTF
                            + StringDecryptor.decrypt("") + usageTF
                            + StringDecryptor.decrypt("") + usageTL
                            + StringDecryptor.decrypt("") + totalForegroundTime);
                    PackageWhitelist whitelist = DefaultPackageWhitelist.instance;
                    boolean launcherPackage = false;
                    Intent mainIntent = new Intent(StringDecryptor.decrypt(""));
                    mainIntent.addCategory(StringDecryptor.decrypt(""));
                    ResolveInfo resolveInfo = packageManager.resolveActivity(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfo != null && resolveInfo.activityInfo != null) {
                        String resolverLaunch = resolveInfo.activityInfo.packageName;
                        whitelist.addPackage(resolverLaunch);
                    }
                    launcherPackage = false;
                    if (StringDecryptor.decrypt("").equals(packageName)
                            || StringDecryptor.decrypt("").equals(packageName)
                            || StringDecryptor.decrypt("").equals(packageName)
                            || StringDecryptor.decrypt("").equals(packageName)
                            || StringDecryptor.decrypt("").equals(packageName)
                            || context.getPackageName().equals(packageName)
                            || startsWithRule(packageName, StringDecryptor.decrypt(""))
                            || (packageName.split(StringDecryptor.decrypt("")).length) < 2
                            || containsRule(packageName, StringDecryptor.decrypt(""))
                            || containsRule(packageName, StringDecryptor.decrypt(""))
                            || whitelist.containsPackage(packageName)) {
                        launcherPackage = true;
                    }
                    if (!launcherPackage && (launchTF > 0 || foregroundServiceTF != 0)) {
                        CharSequence label = ai.loadLabel(packageManager);
                        String name = packageName;
                        if (label != null) {
                            name = label.toString();
                        }
                        int size = 0;
                        try {
                            List<StorageStats> srrs = StorageStatsUtils.queryStorageStats(context,packageName);
                            long appSize = srrs.get(0).getAppBytes();
                            Logger2.debug(TAG, StringDecryptor.decrypt("") + appSize);
                            size = (int) (appSize / 1000);
                        } catch (Exception e) {
                        }
                        int[] processes2 = new int[1];

                        if (size != 0) {
                            try {
                                RunningAppInfo app = new RunningAppInfo(processes2, ai.uid, packageName, name, size,
                                        packageManager.getApplicationIcon(ai), ai);
                                Logger2.debug(TAG, StringDecryptor.decrypt("") + app);
                                synchronized (scannedApps) {
                                    if (scanListener != null) {
                                        scanListener.onAppScanning(app);
                                        scannedApps.add(app);
                                    }
                                }

                            } catch (Exception e) {
                                Logger2.error(TAG, e.toString());
                            }
                        }
                    }
                }
                synchronized (this) {
                    if (scanListener != null) {
                        scanListener.onAppScanFinished();
                        Logger2.debug(TAG, StringDecryptor.decrypt(""));
                    }
                }
            } else {
                long endTime = 0;
                if (Build.VERSION.SDK_INT > 23) {
                    List<ProcessEntry> allProcesses = new ArrayList<ProcessEntry>();
                    ActivityManager activityManager = context.getSystemService(ActivityManager.class);
                    List<RunningServiceInfo> servicesList = activityManager.getRunningServices(Integer.MAX_VALUE);
                    List<String> packages = new ArrayList<String>();
                    if (servicesList != null && servicesList.size() > 0) {
                        for (RunningServiceInfo info : servicesList) {
                            if (packages.contains(info.process)) {
                                continue;
                            } else {
                                packages.add(info.process);
                            }
                            allProcesses.add(new ProcessEntry(info.pid, info.uid, info.service.getPackageName()));
                        }
                    }
                    PackageWhitelist whitelist = DefaultPackageWhitelist.instance;
                    Intent mainIntent = new Intent(StringDecryptor.decrypt(""));
                    mainIntent.addCategory(StringDecryptor.decrypt(""));
                    ResolveInfo resolveInfo = packageManager.resolveActivity(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfo != null && resolveInfo.activityInfo != null) {
                        String resolverLaunch = resolveInfo.activityInfo.packageName;
                        whitelist.addPackage(resolverLaunch);
                    }
                    @SuppressWarnings("unchecked")
                    SparseArray<List<ProcessEntry>> samePackage = new SparseArray();
                    if (allProcesses.size() > 0) {
                        int count = allProcesses.size();
                        for (int i = 0; i < count; i++) {
                            ProcessEntry process = allProcesses.get(i);
                            List<ProcessEntry> temp = null;
                            if ((temp = samePackage.get(process.uid)) == null) {
                                temp = new ArrayList<ProcessEntry>();
                            }
                            temp.add(process);
                            samePackage.put(process.uid, temp);
                        }
                    }
                    if (samePackage.size() > 0) {
                        int count = samePackage.size();
                        for (int i = 0; i < count; i++) {
                            List<ProcessEntry> pList = samePackage.get(samePackage.keyAt(i));
                            if (pList != null && !pList.isEmpty()) {
                                ProcessEntry p = pList.get(0);
                                String packageName = p.getPackageName();
                                // skip system uids
                                if (p.uid < 10000) {
                                    continue;
                                }
                                boolean launcherPackage = false;
                                if (StringDecryptor.decrypt("").equals(packageName)
                                        || StringDecryptor.decrypt("").equals(packageName)
                                        || StringDecryptor.decrypt("").equals(packageName)
                                        || StringDecryptor.decrypt("").equals(packageName)
                                        || StringDecryptor.decrypt("").equals(packageName)
                                        || context.getPackageName().equals(packageName)
                                        || startsWithRule(packageName, StringDecryptor.decrypt(""))
                                        || whitelist.containsPackage(packageName)) {
                                    launcherPackage = true;
                                }
                                if (!launcherPackage) {
                                    ApplicationInfo ai = queryApplicationInfo(packageName);
                                    if (ai == null) {
                                        Logger2.error(TAG, StringDecryptor.decrypt("") + packageName
                                                + StringDecryptor.decrypt(""));
                                        continue;
                                    }
                                    CharSequence label = ai.loadLabel(packageManager);
                                    String name = packageName;
                                    if (label != null) {
                                        name = label.toString();
                                    }
                                    int size = pList.size();
                                    int[] processes2 = new int[size];
                                    for (int t = 0; t < size; t++) {
                                        processes2[t] = pList.get(t).pid;
                                    }
                                    int pss = 0;
                                    if (activityManager != null) {
                                        Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(processes2);
                                        if (memoryInfo != null && memoryInfo.length > 0) {
                                            for (Debug.MemoryInfo temp : memoryInfo) {
                                                if (temp != null) {
                                                    pss += temp.getTotalPss();
                                                }
                                            }
                                        }
                                    }

                                    if (pss != 0) {
                                        try {
                                            final RunningAppInfo app = new RunningAppInfo(processes2, p.uid, packageName, name, pss,
                                                    packageManager.getApplicationIcon(ai), ai);
                                            synchronized (this) {
                                                if (scanListener != null) {
                                                    scanListener.onAppScanning(app);
                                                    scannedApps.add(app);
                                                }
                                            }

                                        } catch (Exception e) {
                                            Logger2.error(TAG, e.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    synchronized (this) {
                        if (scanListener != null) {
                            scanListener.onAppScanFinished();
                            Logger2.debug(TAG, StringDecryptor.decrypt(""));
                        }
                    }
                } else {
                    endTime = System.currentTimeMillis();
                    List<AndroidAppProcess> allProcesses = ProcessReader
                            .getRunningAppProcesses();
                    Logger2.debug(TAG, StringDecryptor.decrypt("")
                            + (System.currentTimeMillis() - endTime) + StringDecryptor.decrypt(""));
                    if (allProcesses == null) {
                        synchronized (this) {
                            if (scanListener != null) {
                                scanListener.onAppScanFinished();
                                Logger2.debug(TAG, StringDecryptor.decrypt(""));
                            }
                        }
                        return;
                    }
                    PackageWhitelist whitelist = DefaultPackageWhitelist.instance;
                    Intent mainIntent = new Intent(StringDecryptor.decrypt(""));
                    mainIntent.addCategory(StringDecryptor.decrypt(""));
                    ResolveInfo resolveInfo = packageManager.resolveActivity(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfo != null && resolveInfo.activityInfo != null) {
                        String resolverLaunch = resolveInfo.activityInfo.packageName;
                        whitelist.addPackage(resolverLaunch);
                    }
                    @SuppressWarnings("unchecked")
                    SparseArray<List<AndroidAppProcess>> samePackage = new SparseArray();
                    if (allProcesses.size() > 0) {
                        int count = allProcesses.size();
                        for (int i = 0; i < count; i++) {
                            AndroidAppProcess process = allProcesses.get(i);
                            List<AndroidAppProcess> temp = null;
                            if ((temp = samePackage.get(process.d)) == null) {
                                temp = new ArrayList<AndroidAppProcess>();
                            }
                            temp.add(process);
                            samePackage.put(process.d, temp);
                        }
                    }
                    int count = 0;
                    count = samePackage.size();
                    for (int i = 0; i < count; i++) {
                        List<AndroidAppProcess> pList = samePackage.get(samePackage.keyAt(i));
                        if (pList != null && !pList.isEmpty()) {
                            AndroidAppProcess p = pList.get(0);
                            String packageName = p.e();
                            // skip system uids
                            if (p.d < 10000) {
                                continue;
                            }
                            boolean launcherPackage = false;
                            if (StringDecryptor.decrypt("").equals(packageName)
                                    || StringDecryptor.decrypt("").equals(packageName)
                                    || StringDecryptor.decrypt("").equals(packageName)
                                    || StringDecryptor.decrypt("").equals(packageName)
                                    || StringDecryptor.decrypt("").equals(packageName)
                                    || context.getPackageName().equals(packageName)
                                    || startsWithRule(packageName, StringDecryptor.decrypt(""))
                                    || whitelist.containsPackage(packageName)) {
                                launcherPackage = true;
                            }
                            if (!launcherPackage) {
                                ApplicationInfo ai = queryApplicationInfo(packageName);
                                if (ai == null) {
                                    Logger2.error(TAG, StringDecryptor.decrypt("") + packageName
                                            + StringDecryptor.decrypt(""));
                                    continue;
                                }
                                CharSequence label = ai.loadLabel(packageManager);
                                String name = packageName;
                                if (label != null) {
                                    name = label.toString();
                                }
                                int size = pList.size();
                                int[] processes2 = new int[size];
                                for (int t = 0; t < size; t++) {
                                    processes2[t] = pList.get(t).b_3;
                                }
                                int pss = 0;
                                if (activityManager != null) {
                                    Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(processes2);
                                    if (memoryInfo != null && memoryInfo.length > 0) {
                                        for (Debug.MemoryInfo temp : memoryInfo) {
                                            pss += temp.getTotalPss();
                                        }
                                    }
                                }

                                try {
                                    final RunningAppInfo app = new RunningAppInfo(processes2, p.d, packageName, name, pss,
                                            packageManager.getApplicationIcon(ai), ai);
                                    synchronized (this) {
                                        if (scanListener != null) {
                                            scanListener.onAppScanning(app);
                                            scannedApps.add(app);
                                        }
                                    }

                                } catch (Exception e) {
                                    Logger2.error(TAG, e.toString());
                                }
                            }
                        }
                    }
                    synchronized (this) {
                        if (scanListener != null) {
                            scanListener.onAppScanFinished();
                            Logger2.debug(TAG, StringDecryptor.decrypt(""));
                        }
                    }
                }

            }
        }
    }

    class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            Logger2.debug(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + msg.what);
            if (msg != null && msg.what == WHAT_SHOW_AFT_BOOST) {
                boostFinished = false;
            }
            return false;
        }

    }
}
