package com.android.newscene.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.newscene.activity.PCChargeRemindActivity;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.notification.NotificationRemindActivity;

import core.notify.HomeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private Application app;
    private String sceneConfig;

    /** The app's side of the module, as BaseCleanApp hands it in: the remote config answers with sceneConfig. */
    private final ConfigStore store = new ConfigStore() {
        @Override public void notifyStart(Context context) { }
        @Override public float getThreshold() { return 0f; }
        @Override public Class<?> getTargetClass() { return NotificationRemindActivity.class; }
        @Override public void putString(String key, String value) { }
        @Override public String getString(String name) { return sceneConfig; }
        @Override public void removeValue(String value) { }
        @Override public void clearKey(String value) { }
        @Override public boolean getBoolean(String name, boolean defValue) { return defValue; }
    };

    @Before
    public void startModule() {
        app = RuntimeEnvironment.getApplication();
        ModuleInitializer.INSTANCE.init(app, store);
    }

    private Notification broadcastAndGetReminder() {
        // the actions the receivers listen to are hidden: they read "" here
        app.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(102);
    }

    @Test
    public void enabledConfigShowsTheReminderAndRecordsItsTime() {
        sceneConfig = "{\"\":\"\"}";
        long before = System.currentTimeMillis();

        Notification reminder = broadcastAndGetReminder();

        assertNotNull(reminder);
        assertTrue(PrefsStore.getInstance().getLastTime() >= before);
        Intent screen = shadowOf(reminder.contentIntent).getSavedIntent();
        assertTrue(screen.getComponent().getClassName().startsWith("com.android.newscene.activity.PC"));
    }

    @Test
    public void disabledOrBadConfigOrSceneTurnedOffShowsNothing() {
        sceneConfig = "{\"\":\"off\"}";
        assertNull(broadcastAndGetReminder());

        sceneConfig = "not json";
        assertNull(broadcastAndGetReminder());

        sceneConfig = "{\"\":\"\"}";
        HomeAdapter.setSceneEnabled(HomeAdapter.allRemindScene(), false);
        assertNull(broadcastAndGetReminder());
        assertEquals(0L, PrefsStore.getInstance().getLastTime());
    }

    @Test
    public void reminderIsNotDueBeforeItsInterval() {
        sceneConfig = "{\"\":\"\"}";
        PrefsStore.getInstance().setLastTime(System.currentTimeMillis() + 60_000L);
        assertNull(broadcastAndGetReminder());
    }

    @Test
    public void goOnTheReminderScreenOpensTheAppsTarget() {
        PCChargeRemindActivity screen = Robolectric.setupActivity(PCChargeRemindActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        ((TextView) screen.findViewById(R.id.goBtn)).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotificationRemindActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsSwitchesStoreOnlyTheUsersChoice() {
        HomeAdapter.setSceneEnabled("", false);
        NotificationRemindActivity settings = Robolectric.setupActivity(NotificationRemindActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat charge = settings.findViewById(R.id.charge_remind_btn);
        SwitchCompat all = settings.findViewById(R.id.all_remind_btn);
        assertFalse(charge.isChecked());
        // shown from the store: setting the switches from code stored nothing
        assertTrue(HomeAdapter.isSceneEnabled(HomeAdapter.allRemindScene()));

        charge.setPressed(true);
        charge.performClick();

        assertTrue(HomeAdapter.isSceneEnabled(""));
        assertTrue(all.isChecked());
    }
}
