/*
 * Tracks battery charge and plug state in a single shared instance, and keeps a cached battery
 * usage list and a power ratio up to date. After init, a battery-changed receiver turns each
 * broadcast into a SaverCounters event on EventBus. onEvent receives it and opens or closes a
 * 15-minute polling window, which posts a RefreshEvent about once a minute. Usage data is reloaded
 * on the worker thread by refreshRunnable or by the AsyncTask pair; each writes batteryItems under
 * the instance lock and announces a successful load with BatteryDataEvent. init must run before
 * onStart or scheduleRefresh, because it sets the context and batteryInfo they use.
 */
package com.velvovex.cleaner.app.ui.saver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import app.log.Logger2;
import app.thread.ThreadManager;

import com.android.internal.os.PowerProfile;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PowerSaverMonitor extends PhoneStateListener {

    private static final String TAG = StringDecryptor.decrypt("");

    private Context context;
    /**
     * Latest battery snapshot, null until the first broadcast; while onEvent handles a new
     * snapshot, getChargePercent and getStatus still read this one as the previous state.
     */
    private SaverCounters lastEvent;

    private BatteryInfo batteryInfo;
    /**
     * When true, each finished PowerRatioTask and BatteryDataTask schedules its own rerun 30
     * minutes later.
     */
    private boolean autoRefreshEnabled = false;

    private static PowerSaverMonitor instance;

    /**
     * Start of the current polling window in wall-clock milliseconds; 0 means no window, which
     * makes getRemainingSeconds return 0.
     */
    private long lastStartTime = 0;

    /**
     * 计算掉电百分比的值
     */
    private double powerRatio;

    /**
     * 耗电列表
     */
    private List<BatteryUsageEntry> batteryItems;


    /**
     * 通过反射读取四个数值，返回 (第2项 + 第3项 + 第4项) / 第1项，失败时返回 0
     */
    private static double calculatePowerRatio() {
        try {
            // The target is found by reflection with a (String, String[], long[]) signature and
            // invoked as static, so any failure in the lookup or the call ends in the catch below.
            Method method = ReflectionUtils.findMethod(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), String.class, String[].class, long[].class);

            String[] profiles = new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
            // Readings come back through this array; the first two slots are seeded before the
            // call and keep their seeds if nothing is written.
            long[] results = new long[4];
            results[0] = 30L;
            results[1] = -30L;
            method.invoke(null, StringDecryptor.decrypt(""), profiles, results);
            for (int i = 0; i < results.length; i++) {
                Logger2.i(TAG, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + results[i]);

            }

            // The arithmetic is in double, so a zero first value gives infinity or NaN, not an
            // exception; readings 200, 50, 20, 10 give 80 / 200 = 0.4, and untouched seeds give
            // -30 / 30 = -1.0.
            return 1.0 * (results[1] + results[2] + results[3]) / (results[0]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Synchronized on the lock the loaders write under, so the latest list they stored is visible;
     * returns the shared list itself, null before the first load.
     */
    public synchronized List<BatteryUsageEntry> getBatteryItems() {
        return batteryItems;
    }

    /**
     * Creates the instance on first call; it stays idle until init is called.
     */
    public static PowerSaverMonitor getInstance() {
        if (instance == null) {
            instance = new PowerSaverMonitor();
        }
        return instance;
    }

    /**
     * Opens a fresh 15-minute window and runs pollRunnable at once; calling it again restarts the
     * window from now.
     */
    private void startPolling() {
        lastStartTime = System.currentTimeMillis();
        ThreadManager.postToWorker(pollRunnable);
    }

    private void stopPolling() {
        ThreadManager.removeFromWorker(pollRunnable);
        // With lastStartTime back at 0, a poll run that is already executing will not reschedule
        // itself.
        lastStartTime = 0;
    }

    /**
     * Each run posts a RefreshEvent and, while the window has time left, comes back 60 seconds
     * later, giving about one event a minute for 15 minutes.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new RefreshEvent());
            if (getRemainingSeconds() > 0) {
                ThreadManager.removeFromWorker(this);
                ThreadManager.postToWorkerDelayed(this, 60 * 1000);
            }
        }
    };


    private PowerSaverMonitor() {
    }

    /**
     * Drops any refresh still waiting before posting, so repeated calls leave one pending refresh.
     */
    public void scheduleRefresh() {
        ThreadManager.removeFromWorker(refreshRunnable);
        ThreadManager.postToWorker(refreshRunnable);
    }

    public int getChargePercent() {
        // Level over scale in float, times 100, truncated: level 57 of 100 gives 57, level 1 of 3
        // gives 33; 0 before any snapshot.
        return null != lastEvent ? (int) ((float) lastEvent.valueA / lastEvent.valueC * 100.0F) : 0;
    }

    public int getStatus() {
        // 0 means unplugged, and is also returned before any snapshot.
        return null != lastEvent ? lastEvent.valueB : 0;
    }

    public int getRemainingSeconds() {
        if (lastStartTime == 0) {
            return 0;
        }
        // 900 seconds minus whole elapsed seconds, clamped at 0: a window opened 200.9 s ago
        // leaves 900 - 200 = 700.
        long remaining = 60 * 15 - (System.currentTimeMillis() - lastStartTime) / 1000;

        return remaining >= 0 ? (int) remaining : 0;
    }

    @Subscribe
    public void onEvent(SaverCounters event) {
        // Each check compares the previous snapshot, read through isCharging and getChargePercent,
        // with the new one; lastEvent is replaced only at the end.
        if (null != lastEvent) {
            int lastPercent = getChargePercent();
            int currentPercent = (int) ((float) event.valueA / event.valueC * 100.0F);
            if (isCharging() || event.valueB != 0) {
                if (isCharging()) {
                    if (event.valueB == 0) {

                    } else {

                    }
                }
            }
            // Just plugged in and already at 100 percent: open a window.
            if (!isCharging() && event.valueB != 0 && currentPercent == 100) {
                Logger2.i(TAG, StringDecryptor.decrypt(""));
                startPolling();
            } else if (isCharging() && event.valueB == 0) {
                // Was plugged, now unplugged: close the window.
                stopPolling();
            } else if (isCharging() && lastPercent != 100 && currentPercent == 100) {
                Logger2.i(TAG, StringDecryptor.decrypt(""));
                // Still plugged and just reached 100 (say 99 to 100): open a window; staying at
                // 100 does not restart it.
                startPolling();
            }
        } else {
            int currentPercent = (int) ((float) event.valueA / event.valueC * 100.0F);
            // First snapshot ever, with no previous state: only plugged at 100 percent opens a
            // window.
            if (event.valueB != 0 && currentPercent == 100) {
                Logger2.i(TAG, StringDecryptor.decrypt(""));
                startPolling();
            }
        }
        // When the same object is reposted, as PowerRatioTask does, previous and new values match
        // and no branch above fires.
        this.lastEvent = event;
    }

    public boolean isCharging() {
        // Any nonzero plug value counts as charging, whatever the power source.
        return getStatus() != 0;
    }

    public void onStart() {
        // the battery broadcast gives the level, the plug state and the scale that SaverCounters carries
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SaverCounters counters = new SaverCounters();
                // Missing extras fall back to level 0, plug 0 and scale 100.
                counters.valueA = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                counters.valueB = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                counters.valueC = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                EventBus.getDefault().post(counters);
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }


    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // The GSM reading is only logged.
        int signalStrengthValue = signalStrength.getGsmSignalStrength();
        Logger2.i(TAG, StringDecryptor.decrypt("") + signalStrengthValue);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            signalStrength.getLevel();
        }

    }

    /**
     * Computes the ratio at background priority, then on the main thread stores it and reposts
     * lastEvent so subscribers redraw.
     */
    private class PowerRatioTask extends AsyncTask<Void, Void, Double> {

        private PowerRatioTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger2.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }

        @Override
        protected Double doInBackground(Void... voids) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            return calculatePowerRatio();
        }


        @Override
        protected void onPostExecute(Double ratio) {
            super.onPostExecute(ratio);
            powerRatio = ratio;
            if (lastEvent != null) {
                EventBus.getDefault().post(lastEvent);
            }
            // Reruns after 1,800,000 ms (30 minutes) only while autoRefreshEnabled is set.
            if (autoRefreshEnabled) {
                ThreadManager.removeFromWorker(powerRatioRunnable);
                ThreadManager.postToWorkerDelayed(powerRatioRunnable, 30 * 60 * 1000);
            }
        }
    }


    private Runnable powerRatioRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A new task each run, since an AsyncTask instance can execute only once; the
                // thread pool executor lets it run beside other AsyncTasks instead of queuing
                // behind them.
                new PowerRatioTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Reloads the usage list in the background; BatteryDataEvent is posted only when that
     * succeeded.
     */
    private class BatteryDataTask extends AsyncTask<Void, Void, Boolean> {

        private BatteryDataTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger2.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            Logger2.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            try {
                // Same instance lock as getBatteryItems and refreshRunnable.
                synchronized (PowerSaverMonitor.this) {
                    batteryItems = batteryInfo.getUsageEntries();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure batteryItems keeps its previous list.
                return false;
            }
            return true;
        }


        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            Logger2.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isSuccess);
            if (isSuccess) {
                EventBus.getDefault().post(new BatteryDataEvent());
            }
            if (autoRefreshEnabled) {
                ThreadManager.removeFromWorker(batteryDataRunnable);
                ThreadManager.postToWorkerDelayed(batteryDataRunnable, 30 * 60 * 1000);
            }
        }
    }


    private Runnable batteryDataRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                new BatteryDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception ignored) {
            }
        }
    };


    /**
     * Refreshes both values directly on the worker thread; if loading the list throws, powerRatio
     * is already updated, batteryItems keeps its old list and no BatteryDataEvent is posted.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long startTime = System.currentTimeMillis();
                synchronized (PowerSaverMonitor.this) {
                    powerRatio = calculatePowerRatio();
                    batteryItems = batteryInfo.getUsageEntries();
                }
                // Logs how long the locked section took, in milliseconds.
                Logger2.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (System.currentTimeMillis() - startTime) + StringDecryptor.decrypt(""));
                EventBus.getDefault().post(new BatteryDataEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void init(Context context) {
        // The application context is kept so the long-lived instance holds no Activity;
        // BatteryInfo below gets the context passed in.
        this.context = context.getApplicationContext();
        BatteryManager batteryManager = (BatteryManager) this.context.getSystemService(StringDecryptor.decrypt(""));
        PowerProfile powerProfile = new PowerProfile(this.context);
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(StringDecryptor.decrypt(""));
        PowerManager powerManager = (PowerManager) this.context.getSystemService(StringDecryptor.decrypt(""));
        if (!EventBus.getDefault().isRegistered(this)) { // a host such as Robolectric starts the app more than once
            EventBus.getDefault().register(this);
        }
        batteryInfo = new BatteryInfo(context);
        // The receiver is registered after the EventBus subscription, so the first snapshot it
        // posts already reaches onEvent.
        onStart();
    }

}
