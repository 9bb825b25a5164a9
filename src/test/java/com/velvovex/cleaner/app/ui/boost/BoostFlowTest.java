package com.velvovex.cleaner.app.ui.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.data.memorymodel.AppScanListener;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.tool.power.sweep.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import testsupport.HomeTile;

/** Phone boost from the Home tile and one-tap boost from the launcher's shortcut: the scan lists the launchable apps,
 * the boost stops them, the result follows; and the scan's rules. */
@RunWith(RobolectricTestRunner.class)
public class BoostFlowTest {
    private final List<Activity> reached = new ArrayList<>();
    private int scanned;


    static void install(String pkg, long appBytes) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", appBytes);
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    @Test
    public void boostTileStopsTheRunningAppsShowsTheFreedTotalAndThenTheRecentResult() throws Exception {
        for (int i = 0; i < 8; i++) {
            install("com.example.app" + i, 50_000_000L);
        }
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        reached.add(main);
        idle(5);
        tap(main.findViewById(R.id.ax));
        Activity boost = start(nextStarted());
        assertEquals("DoBoostActivity", boost.getClass().getSimpleName());
        View button = boost.findViewById(R.id.eu);
        for (int i = 0; i < 50 && !button.isShown(); i++) {
            Thread.sleep(100);
            idle(1);
        }
        scanned = Integer.parseInt(((TextView) boost.findViewById(R.id.dg)).getText().toString());
        assertTrue(scanned > 0);
        button.performClick();
        Intent result = null;
        for (int i = 0; i < 400 && result == null; i++) {
            Thread.sleep(100);
            idle(1);
            result = nextStarted();
        }
        assertNotNull(result);
        String killed = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).getBackgroundPackage();
        assertTrue(killed, killed.startsWith("com.example.app"));
        Activity done = HomeTile.awaitResultText(start(result));
        String freed = texts(done.findViewById(android.R.id.content));
        String size = com.velvovex.cleaner.utils.SizeFormatter.getSizeParts(app.ads.AdManager.getInstance().getFreedSize())[0];
        assertTrue(freed, freed.contains("[" + RuntimeEnvironment.getApplication().getString(R.string.au) + "]")
                && freed.contains("[" + RuntimeEnvironment.getApplication().getString(R.string.cu) + size));
        assertEquals(50_000_000L / 1000 * 1024, app.ads.AdManager.getInstance().getFreedSize() / scanned);

        tap(main.findViewById(R.id.ax));
        start(nextStarted());
        Intent recent = nextStarted();
        assertEquals("DoneResultActivity", recent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        String shown = texts(HomeTile.awaitResultText(start(recent)).findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("[" + RuntimeEnvironment.getApplication().getString(R.string.cv) + "]"));
    }

    /** Back on the scan's list after a short leave, unticking an app still changes the boost button's total. */
    @Test
    public void afterTheListResumesUntickingAnAppChangesTheBoostTotal() throws Exception {
        for (int i = 0; i < 3; i++) {
            install("com.example.back" + i, 30_000_000L);
        }
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        reached.add(main);
        idle(5);
        tap(main.findViewById(R.id.ax));
        Intent intent = nextStarted();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        TextView button = screen.get().findViewById(R.id.eu);
        for (int i = 0; i < 50 && !button.isShown(); i++) {
            Thread.sleep(100);
            idle(1);
        }
        screen.pause().stop().restart().start().resume();
        idle(1);
        String before = button.getText().toString();
        RecyclerView list = screen.get().findViewById(androidx.legacy.preference.R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ft).performClick();
        assertNotEquals(before, button.getText().toString());
    }

    @Test
    public void launcherShortcutRunsOneTapBoostByItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0);
        XmlResourceParser xml = app.getResources().getXml(launcher.activityInfo.metaData.getInt("android.app.shortcuts"));
        Intent shortcut = null;
        while (shortcut == null && xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                String ns = "http://schemas.android.com/apk/res/android";
                shortcut = new Intent(xml.getAttributeValue(ns, "action")).setClassName(
                        xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"));
            }
        }
        for (int i = 0; i < 5; i++) {
            install("com.example.tap" + i, 40_000_000L);
        }
        Activity oneTap = start(shortcut);
        TextView message = oneTap.findViewById(com.bytedance.R.id.message);
        for (int i = 0; i < 100 && message.getText().length() == 0; i++) {
            Thread.sleep(100);
            idle(1);
        }
        assertTrue(message.getText().toString(), message.getText().toString().startsWith(app.getString(R.string.cu)));
        String killed = shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage();
        assertTrue(killed, killed != null && killed.startsWith("com.example.tap"));
    }

    /** Without usage access the scan lists installed launchable apps, never the app itself; with access it reads usage. */
    @Test
    public void scanListsLaunchableAppsOtherThanItsOwnOnlyWithoutUsageAccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 10; i++) {
            install("com.example.idle" + i, 1_000_000L);
        }
        for (int i = 0; i < 5; i++) { // the app's own launcher entries, each kept at random were it not skipped
            install(app.getPackageName(), 1_000_000L);
        }
        PackageInfo hidden = new PackageInfo(); // installed, but with no launcher entry
        hidden.packageName = "com.example.service";
        hidden.applicationInfo = new ApplicationInfo();
        hidden.applicationInfo.packageName = hidden.packageName;
        shadowOf(app.getPackageManager()).installPackage(hidden);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.service")
                        .setFirstTimeStamp(System.currentTimeMillis() - 60_000).setLastTimeStamp(System.currentTimeMillis())
                        .setTotalTimeInForeground(30_000).build());
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);

        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        List<String> listed = scan(app);
        assertTrue(listed.toString(), !listed.isEmpty());
        for (String pkg : listed) {
            assertTrue(listed.toString(), pkg.startsWith("com.example.idle"));
        }

        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        for (String pkg : scan(app)) {
            assertFalse(pkg, pkg.startsWith("com.example.idle"));
        }
    }

    private static List<String> scan(Application app) throws InterruptedException {
        List<String> listed = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        MemoryManager manager = MemoryManager.newInstance();
        manager.init(app);
        manager.setScanListener(new AppScanListener() {
            @Override
            public void onAppScanFinished() {
                done.countDown();
            }

            @Override
            public void onAppScanStart() {
            }

            @Override
            public void onAppScanning(RunningAppInfo info) {
                listed.add(info.processName);
            }
        });
        manager.startScan();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return listed;
    }

    /** A tap on a ButterKnife-bound view: its debounce flag is process-wide and may be left off by an earlier test. */
    static void tap(View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        reached.add(a);
        idle(1);
        return a;
    }

    private Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = reached.size() - 1; next == null && i >= 0; i--) {
            next = shadowOf(reached.get(i)).getNextStartedActivity();
        }
        return next;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
