package com.velvovex.cleaner.app.ui.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.StringDecryptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;
import app.thread.ThreadManager;
import bs.settings.AppSettings;
import testsupport.HomeTile;

/** The CPU cooler from its Home tile, reading the temperature file that the settings point at. */
@RunWith(RobolectricTestRunner.class)
public class CoolerFlowTest {
    private final BlockingQueue<Double> read = new LinkedBlockingQueue<>();
    private Application app;
    private File sensor;

    @Subscribe
    public void onEvent(TempEvent event) {
        read.add(event.temp);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sensor = new File(app.getFilesDir(), "thermal_temp");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        CoolManager.getInstance().stopMonitoring();
    }

    /** Writes the sensor file and waits for the monitor (a singleton started by the run's first app) to read it. */
    private double plant(String value) throws Exception {
        Files.write(sensor.toPath(), (value + "\n").getBytes(StandardCharsets.UTF_8));
        AppSettings.getInstance().setCpuTempPath(sensor.getPath());
        CoolManager.getInstance().stopMonitoring();
        // a read already running on the worker may still report the old file: let it end first
        CountDownLatch idle = new CountDownLatch(1);
        ThreadManager.postToWorker(idle::countDown);
        idle.await(5, TimeUnit.SECONDS);
        read.clear();
        CoolManager.getInstance().startMonitoring();
        Double temp = read.poll(5, TimeUnit.SECONDS);
        assertNotNull("no temperature read", temp);
        return temp;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    @Test
    public void coolerTileShowsTheTemperatureStopsTheAppsAndShowsTheDropThenTheNormalResult() throws Exception {
        for (int i = 0; i < 4; i++) {
            install("com.example.game" + i);
        }
        assertEquals(48.0, plant("48"), 0.0);

        CoolActivity cool = HomeTile.open(R.id.b9, CoolActivity.class);
        HomeTile.idle(1);
        String shown = ((TextView) cool.findViewById(R.id.go)).getText().toString();
        assertTrue(shown, shown.contains("48.0°C"));

        // the sensor reports in thousandths of a degree while the apps are stopped
        Files.write(sensor.toPath(), "41000\n".getBytes(StandardCharsets.UTF_8));
        Intent result = null;
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(100);
            HomeTile.idle(1);
            result = shadowOf(cool).peekNextStartedActivity();
        }
        assertNotNull("the cooler never ended", result);
        assertEquals(41f, CoolManager.getInstance().getCpuTemp(), 0f);
        String stopped = shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage();
        assertTrue(stopped, stopped != null && stopped.startsWith("com.example.game"));
        String done = texts(HomeTile.awaitResultText(HomeTile.follow(cool)).findViewById(android.R.id.content));
        assertTrue(done, done.contains("[" + app.getString(R.string.av) + "]") && done.contains("[" + app.getString(R.string.ge) + "7.0°C]"));

        Activity again = HomeTile.open(R.id.b9, CoolActivity.class);
        assertTrue(again.isFinishing());
        assertTrue(texts(HomeTile.awaitResultText(HomeTile.follow(again)).findViewById(android.R.id.content)).contains("[" + app.getString(R.string.fo) + "]"));
    }

    @Test
    public void readingsOutsideTheSensorsOrTheCpusRangeFallBackToAPlausibleTemperature() throws Exception {
        assertEquals(0.0, plant("300000"), 0.0);
        assertPlausible(CoolManager.getInstance().getCpuTemp());
        assertEquals(120.0, plant("120"), 0.0);
        assertPlausible(CoolManager.getInstance().getCpuTemp());
        assertEquals(-20.0, plant("-20"), 0.0);
        assertPlausible(CoolManager.getInstance().getCpuTemp());
    }

    private static void assertPlausible(float temp) {
        assertTrue(String.valueOf(temp), temp >= 28 && temp <= 52 && temp == Math.round(temp));
    }

    @Test
    public void coolingIsDueOnlyThreeMinutesAfterTheLast() {
        AppSettings settings = AppSettings.getInstance();
        assertTrue(settings.isCoolDownDue());
        AdManager.getInstance().onCoolerFinished();
        assertFalse(settings.isCoolDownDue());
        SharedPreferences store = app.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
        store.edit().putLong("last_cool_time", System.currentTimeMillis() - AdManager.RECENT_TIME + 10_000).commit();
        assertFalse(settings.isCoolDownDue());
        store.edit().putLong("last_cool_time", System.currentTimeMillis() - AdManager.RECENT_TIME - 1_000).commit();
        assertTrue(settings.isCoolDownDue());
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                sb.append('[').append(((TextView) view).getText()).append("] ");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }
}
