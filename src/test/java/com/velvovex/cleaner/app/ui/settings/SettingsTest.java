package com.velvovex.cleaner.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.service.StayService;
import com.velvovex.cleaner.app.ui.boost.OneTapBoostActivity;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void aboutRowOpensTheAboutScreen() {
        PSettingsActivity settings = Robolectric.setupActivity(PSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);

        fragment.findPreference("about").performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals(about.getString(R.string.as), ((Toolbar) about.findViewById(R.id.a06)).getTitle().toString());
    }

    /** Shakes the phone four times, 110 ms apart (the detector reads the wall clock), and tells whether a boost started. */
    private static boolean shakeBoosts(android.app.Application app, Sensor accelerometer) throws InterruptedException {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(110);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {i % 2 == 0 ? 20f : -20f, 0f, 0f}).build());
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(OneTapBoostActivity.class.getName());
    }

    @Test
    public void shakeSwitchAndLevelDecideWhetherShakingBoosts() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
        // the app's start asks for the service that stays
        Robolectric.buildActivity(PowerMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService(); // CFNService first, which keeps the process alive
        while (!service.getComponent().getClassName().equals(StayService.class.getName())) {
            service = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(StayService.class, service).create().startCommand(0, 1);
        shadowOf(app).clearNextStartedActivities();
        assertFalse(shakeBoosts(app, accelerometer)); // the switch is off

        PSettingsActivity settings = Robolectric.setupActivity(PSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);
        ListPreference level = fragment.findPreference("shake_level");
        assertFalse(level.isVisible());
        level.setValue("2");
        fragment.findPreference("shake_boost").performClick();
        assertTrue(level.isVisible());
        assertFalse(shakeBoosts(app, accelerometer)); // the hardest level takes stronger shakes

        level.setValue("1");
        assertTrue(shakeBoosts(app, accelerometer)); // the middle one four of these

        fragment.findPreference("shake_boost").performClick();
        assertFalse(level.isVisible());
        assertFalse(AdManager.getInstance().isShakeBoostEnabled());
    }

    @Test
    public void shakeSwitchPersistsInTheSettingsStore() {
        PSettingsActivity settings = Robolectric.setupActivity(PSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);

        fragment.findPreference("shake_boost").performClick();

        assertTrue(AdManager.getInstance().isShakeBoostEnabled());
        PSettingsActivity again = Robolectric.setupActivity(PSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment shown = (SettingsFragment) again.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((SwitchPreferenceCompat) shown.findPreference("shake_boost")).isChecked());
    }

    @Test
    public void privacyPolicyScreenShowsThePolicyPage() {
        PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);

        assertEquals(policy.getString(R.string.qx), policy.getSupportActionBar().getTitle().toString());
        // the policy's address is hidden: it reads "" here
        assertEquals("", shadowOf((WebView) policy.findViewById(R.id.a36)).getLastLoadedUrl());
    }

    @Test
    public void settingsTabShowsWhatCleaningAndBoostingFreed() {
        AdManager.getInstance().setTotalCleanedSize(2L << 20);
        AdManager.getInstance().setTotalFreedSize(1L << 20);
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.a2o)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("3.0 MB", ((TextView) main.findViewById(R.id.pa)).getText().toString());
    }
}
