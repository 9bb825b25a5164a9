package com.velvovex.cleaner.app.ui.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.power.sweep.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

import testsupport.HomeTile;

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
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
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
    public void saverTileListsTheRunningAppsSavesTheSelectedAndShowsTheMinutesThenTheOptimizedResult() throws Exception {
        String[] apps = {"com.example.video", "com.example.chat", "com.example.maps", "com.example.music", "com.example.news"};
        for (int i = 0; i < apps.length; i++) {
            install(apps[i]);
            usedFor(apps[i], (i + 1) * 60 * 1000L);
        }
        // usage access off: the scan falls back to the launchable apps (its usage path reads hidden UsageStats fields)
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);

        BatteryActivity saver = HomeTile.open(R.id.ak, BatteryActivity.class);
        HomeTile.layout(saver);
        View button = saver.findViewById(R.id.f5);
        for (int i = 0; i < 100 && !button.isShown(); i++) {
            Thread.sleep(100);
            HomeTile.idle(1);
        }
        assertTrue("no apps listed", button.isShown());
        DAAdapter listed = (DAAdapter) ((RecyclerView) saver.findViewById(androidx.legacy.preference.R.id.recycler_view)).getAdapter();
        double share = 0;
        for (BatteryUsageEntry entry : listed.getSelectedSipper()) {
            share += entry.getPercent();
        }
        int minutes = listed.getEstimateSavedMins();
        assertEquals(Math.round(share * 3.6), minutes);
        assertEquals(app.getString(R.string.j_, listed.getItemCount()), ((TextView) saver.findViewById(R.id.tm)).getText().toString());

        button.performClick();
        Intent result = null;
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(100);
            HomeTile.idle(1);
            result = shadowOf(saver).peekNextStartedActivity();
        }
        assertNotNull("the saver never ended", result);
        String stopped = shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage();
        for (int i = 0; i < 100 && stopped == null; i++) {  // MemoryManager stops the apps on a thread of its own
            Thread.sleep(20);
            stopped = shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage();
        }
        assertTrue(stopped, stopped != null && stopped.startsWith("com.example."));
        String done = texts(HomeTile.awaitResultText(HomeTile.follow(saver)).findViewById(android.R.id.content));
        assertTrue(done, done.contains("[" + app.getString(R.string.at) + "]")
                && done.contains("[" + app.getString(R.string.cm) + minutes + app.getString(R.string.cn) + "]"));

        BatteryActivity again = HomeTile.open(R.id.ak, BatteryActivity.class);
        HomeTile.layout(again);
        assertTrue(again.isFinishing());
        assertTrue(texts(HomeTile.awaitResultText(HomeTile.follow(again)).findViewById(android.R.id.content)).contains("[" + app.getString(R.string.co) + "]"));
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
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
