package com.velvovex.cleaner.app.ui.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.tool.power.sweep.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Phone boost from the Home tile: the scan lists the launchable apps, the boost stops them, the result follows. */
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
        Activity done = start(result);
        String freed = texts(done.findViewById(android.R.id.content));
        assertTrue(freed, freed.contains(RuntimeEnvironment.getApplication().getString(R.string.cu)));
        assertEquals(50_000_000L / 1000 * 1024, app.ads.AdManager.getInstance().getFreedSize() / scanned);

        tap(main.findViewById(R.id.ax));
        start(nextStarted());
        Intent recent = nextStarted();
        assertEquals("DoneResultActivity", recent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        String shown = texts(start(recent).findViewById(android.R.id.content));
        assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(R.string.cv)));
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
