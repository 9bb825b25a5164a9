package com.velvovex.cleaner.app.ui.applock.worker;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import applock.manager.LockStateManager;
import bs.autolock.AutoLockScheduler;
import bs.work.WorkScheduler;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.gui.MySettingFgm;
import com.velvovex.cleaner.app.ui.floating.FloatingWindowManager;
import com.velvovex.cleaner.utils.PreferenceHelper;

/**
 * Watches the app in the foreground (usage events) and, when a locked app comes up, shows the
 * unlock screen over it. One run watches for nine minutes (WorkManager stops a run at ten), then schedules
 * the next while the lock is on.
 */
public class LockLockMasterWorker extends Worker {
    private static final long POLL_MILLIS = 500;
    private static final long RUN_MILLIS = 9 * 60 * 1000L;
    private static final long EVENT_WINDOW_MILLIS = 10 * 1000L;

    private static String lastForeground;

    public LockLockMasterWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        long end = SystemClock.elapsedRealtime() + RUN_MILLIS;
        while (isOn() && SystemClock.elapsedRealtime() < end) {
            checkForegroundApp(getApplicationContext());
            SystemClock.sleep(POLL_MILLIS);
        }
        if (isOn()) {
            WorkScheduler.schedule(LockLockMasterWorker.class);
        }
        return Result.success();
    }

    /** Not stopped, and the settings' enable switch is on. */
    private boolean isOn() {
        return !isStopped() && PreferenceHelper.getInstance().getBooleanWithDefault(MySettingFgm.KEY_LOCK_ENABLED, true);
    }

    /**
     * When another app has come to the foreground since the last check and it is locked (and not
     * still open from its last unlock), posts the unlock screen over it. Returns whether it did.
     */
    public static boolean checkForegroundApp(Context context) {
        String packageName = foregroundPackage(context);
        if (packageName == null || packageName.equals(lastForeground)) {
            return false;
        }
        lastForeground = packageName;
        if (!isLocked(context, packageName)
                || AutoLockScheduler.isStillUnlocked(packageName, System.currentTimeMillis())) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> FloatingWindowManager.getInstance().show(appContext, packageName));
        return true;
    }

    /** The package of the last activity resumed in the last seconds, or null when none was. */
    private static String foregroundPackage(Context context) {
        UsageStatsManager usageStats = context.getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStats.queryEvents(now - EVENT_WINDOW_MILLIS, now);
        String packageName = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    private static boolean isLocked(Context context, String packageName) {
        if (packageName.equals(context.getPackageName())) {
            return false;
        }
        for (CommLockInfo info : LockStateManager.getInstance(context).loadLockInfos()) {
            if (info.getPackageName().equals(packageName) && info.isLocked()) {
                return true;
            }
        }
        return false;
    }
}
