package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;

import bs.autolock.AutoLockScheduler;

import com.velvovex.cleaner.app.ui.applock.gui.LockSettingAct;
import com.velvovex.cleaner.app.ui.applock.gui.MySettingFgm;
import com.tool.power.sweep.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.freshApp();
    }

    @Test
    public void eachDelayLabelSetsItsDelayAndNeverTurnsTheDelayOff() {
        LockSettingAct activity = Robolectric.buildActivity(LockSettingAct.class).setup().get();
        MySettingFgm fragment = (MySettingFgm) activity.getSupportFragmentManager().getFragments().get(0);
        SharedPreferences prefs = fragment.getPreferenceManager().getSharedPreferences();
        String[] labels = activity.getResources().getStringArray(R.array.i);
        long now = System.currentTimeMillis();
        AutoLockScheduler.setLastUnlockedPackage("p");

        // The delay list (key lock_delay: its hidden key with a plain suffix) maps each label to a delay
        prefs.edit().putString("lock_delay", labels[3]).commit();
        fragment.onSharedPreferenceChanged(prefs, "lock_delay");
        shadowOf(Looper.getMainLooper()).idle();
        AutoLockScheduler.setLastUnlockTime(now - 4 * 60 * 1000L);
        assertTrue("5 minutes", AutoLockScheduler.isStillUnlocked("p", now));
        AutoLockScheduler.setLastUnlockTime(now - 6 * 60 * 1000L);
        assertFalse(AutoLockScheduler.isStillUnlocked("p", now));

        // The app's next start (its classes fresh, the delay forgotten) sets the delay that the settings stored
        AutoLockScheduler.setLockDelay(0L);
        AutoLockScheduler.setLockEnabled(false);
        activity.getApplication().onCreate();
        AutoLockScheduler.setLastUnlockTime(now - 4 * 60 * 1000L);
        assertTrue("5 minutes after a start", AutoLockScheduler.isStillUnlocked("p", now));

        prefs.edit().putString("lock_delay", labels[labels.length - 1]).commit();
        fragment.onSharedPreferenceChanged(prefs, "lock_delay");
        shadowOf(Looper.getMainLooper()).idle();
        AutoLockScheduler.setLastUnlockTime(now);
        assertFalse("never", AutoLockScheduler.isStillUnlocked("p", now));
    }
}
