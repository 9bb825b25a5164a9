package com.velvovex.cleaner.app.ui.saver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the monitor is a process-wide singleton: each test starts it again as the app start does
        if (EventBus.getDefault().isRegistered(PowerSaverMonitor.getInstance())) {
            EventBus.getDefault().unregister(PowerSaverMonitor.getInstance());
        }
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void usedFor(String packageName, long foregroundMillis) {
        long now = System.currentTimeMillis();
        UsageStats stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName)
                .setFirstTimeStamp(now - 60 * 60 * 1000L)
                .setLastTimeStamp(now - 1000L)
                .setTotalTimeInForeground(foregroundMillis)
                .build();
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
    }

    private static BatteryUsageEntry find(List<BatteryUsageEntry> entries, String packageName) {
        for (BatteryUsageEntry entry : entries) {
            if (packageName.equals(entry.getPackageName())) {
                return entry;
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    @Test
    public void usageCalculationListsTheAppsAndTheMinutesFollowTheirShare() {
        install("com.example.video");
        install("com.example.chat");
        usedFor("com.example.video", 3 * 60 * 1000L);
        usedFor("com.example.chat", 60 * 1000L);

        RemindHelper.getInstance().init(app);
        RemindHelper.getInstance().startUsageCalculation();
        shadowOf(Looper.getMainLooper()).idle();
        List<BatteryUsageEntry> entries = RemindHelper.getInstance().getBatteryUsageEntries();
        long deadline = System.currentTimeMillis() + 5000;
        while (entries.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.yield();
            entries = RemindHelper.getInstance().getBatteryUsageEntries();
        }

        BatteryUsageEntry video = find(entries, "com.example.video");
        BatteryUsageEntry chat = find(entries, "com.example.chat");
        assertEquals(75.0, video.getPercent(), 0.01);
        assertEquals(25.0, chat.getPercent(), 0.01);

        List<BatteryUsageEntry> both = new ArrayList<>();
        both.add(video);
        both.add(chat);
        DAAdapter adapter = new DAAdapter(both);
        assertEquals(360, adapter.getEstimateSavedMins());
        List<BatteryUsageEntry> one = new ArrayList<>();
        one.add(chat);
        assertEquals(90, new DAAdapter(one).getEstimateSavedMins());
    }

    @Test
    public void withoutUsageDataTheAppsAreListedWithNoShare() {
        install("com.example.idle");

        List<BatteryUsageEntry> entries = new BatteryInfo(app).getUsageEntries();

        BatteryUsageEntry idle = find(entries, "com.example.idle");
        assertEquals(0.0, idle.getPercent(), 0.0);
        List<BatteryUsageEntry> one = new ArrayList<>();
        one.add(idle);
        assertEquals(0, new DAAdapter(one).getEstimateSavedMins());
    }

    @Test
    public void chargePercentFollowsTheBatteryBroadcast() {
        RemindHelper.getInstance().init(app);

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 42);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        app.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(42, PowerSaverMonitor.getInstance().getChargePercent());
        assertEquals(true, PowerSaverMonitor.getInstance().isCharging());
    }
}
