package com.velvovex.cleaner.app.ui.saver;

import android.content.Context;

import app.thread.ThreadManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Works out the apps' battery use for the battery saver, and starts the battery monitor. */
public class RemindHelper {

    private static final RemindHelper INSTANCE = new RemindHelper();

    private Context context;
    private List<BatteryUsageEntry> batteryUsageEntries = new ArrayList<>();

    public static RemindHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        PowerSaverMonitor.getInstance().init(this.context);
    }

    public void startUsageCalculation() {
        ThreadManager.postToWorker(() -> {
            List<BatteryUsageEntry> entries = new BatteryInfo(context).getUsageEntries();
            synchronized (this) {
                batteryUsageEntries = entries;
            }
            EventBus.getDefault().post(new EventLogger());
        });
    }

    public synchronized List<BatteryUsageEntry> getBatteryUsageEntries() {
        return batteryUsageEntries;
    }
}
