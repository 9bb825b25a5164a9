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
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.newscene.activity.PCAppInstallActivity;
import com.android.newscene.activity.PCAppUninstallActivity;
import com.android.newscene.activity.PCChargeRemindActivity;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.notification.NotificationRemindActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.velvovex.cleaner.app.ui.appsListener.ui.AppInstallDialog;
import com.velvovex.cleaner.app.ui.appsListener.ui.AppUnInstallDialog;
import com.velvovex.cleaner.app.ui.appsListener.ui.CommonDialogActivity;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.settings.PSettingsActivity;
import com.velvovex.cleaner.app.ui.settings.SettingsFragment;
import com.velvovex.cleaner.app.ui.splash.SplashActivity;
import com.velvovex.cleaner.utils.PreferenceHelper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import core.notify.HomeAdapter;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private Application app;

    /** The module runs as the app's start set it up (BaseCleanApp's ConfigStore); the remote config answers with value. */
    private void config(String value) {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("", value));
    }

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The remote config and PreferenceHelper outlive a test; the main screen leaves the hidden "" flag set,
     *  so the next start would schedule the lock worker before any WorkManager exists. */
    @After
    public void clearSharedState() {
        config("");
        PreferenceHelper.getInstance().putBoolean("", false);
    }

    private Notification broadcastAndGetReminder() {
        // the charge receiver's action is hidden: it reads "" here
        return broadcastAndGetReminder(new Intent(""));
    }

    private Notification broadcastAndGetReminder(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(102);
    }

    /** A package broadcast as the package receiver takes it: its data scheme is hidden (""), so the data is the bare name. */
    private Notification packageBroadcast(String action, String packageName, boolean replacing) {
        app.getSystemService(NotificationManager.class).cancelAll();
        return broadcastAndGetReminder(new Intent(action, Uri.parse(packageName)).putExtra(Intent.EXTRA_REPLACING, replacing));
    }

    @Test
    public void enabledConfigShowsTheReminderAndRecordsItsTime() {
        config("{\"\":\"\"}");
        long before = System.currentTimeMillis();

        Notification reminder = broadcastAndGetReminder();

        assertNotNull(reminder);
        assertTrue(PrefsStore.getInstance().getLastTime() >= before);
        Intent screen = shadowOf(reminder.contentIntent).getSavedIntent();
        assertTrue(screen.getComponent().getClassName().startsWith("com.android.newscene.activity.PC"));
    }

    @Test
    public void disabledOrBadConfigOrSceneTurnedOffShowsNothing() {
        config("{\"\":\"off\"}");
        assertNull(broadcastAndGetReminder());

        config("not json");
        assertNull(broadcastAndGetReminder());

        config("{\"\":\"\"}");
        HomeAdapter.setSceneEnabled(HomeAdapter.allRemindScene(), false);
        assertNull(broadcastAndGetReminder());
        assertEquals(0L, PrefsStore.getInstance().getLastTime());
    }

    @Test
    public void reminderIsNotDueBeforeItsInterval() {
        config("{\"\":\"\"}");
        PrefsStore.getInstance().setLastTime(System.currentTimeMillis() + 60_000L);
        assertNull(broadcastAndGetReminder());
    }

    @Test
    public void goOnTheReminderScreenOpensTheAppsTarget() {
        PCChargeRemindActivity screen = Robolectric.setupActivity(PCChargeRemindActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        ((TextView) screen.findViewById(R.id.goBtn)).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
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

    @Test
    public void installingAPackageShowsTheReminderAndItsNamedDialogOnlyWhileItsSwitchIsOn() {
        config("{\"\":\"\"}");
        assertNull(packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.other.app", true));
        // "New app scan" off (its hidden scene reads ""): neither the reminder nor the dialog
        HomeAdapter.setSceneEnabled("", false);
        assertNull(packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.other.app", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        HomeAdapter.setSceneEnabled("", true);
        shadowOf(app.getPackageManager()).setNameForUid(10123, "com.other.app");
        app.getSystemService(NotificationManager.class).cancelAll();
        Notification reminder = broadcastAndGetReminder(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("com.other.app"))
                .putExtra(Intent.EXTRA_UID, 10123));
        assertEquals(PCAppInstallActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        DialogFragment dialog = shownDialog();
        assertTrue(dialog instanceof AppInstallDialog);
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.n6)).getText().toString().contains("com.other.app"));
    }

    /** The one dialog that the started CommonDialogActivity shows, across a pause and resume. */
    private DialogFragment shownDialog() {
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonDialogActivity.class.getName(), dialog.getComponent().getClassName());
        CommonDialogActivity screen = Robolectric.buildActivity(CommonDialogActivity.class, dialog).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                assertNull(shown);
                shown = (DialogFragment) f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void removingAPackageShowsTheUninstallReminderAndDialogButNotForThisApp() {
        config("{\"\":\"\"}");
        assertNull(packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, app.getPackageName(), false));

        Notification reminder = packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.other.app", false);

        assertEquals(PCAppUninstallActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("com.other.app", AppUninstallManager.uninstalledPackage);
        DialogFragment dialog = shownDialog();
        assertTrue(dialog instanceof AppUnInstallDialog);
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.a26)).getText().toString().contains("com.other.app"));
    }

    @Test
    public void reminderRowOfTheSettingsTurnsTheChargeReminderOff() throws InterruptedException {
        config("{\"\":\"\"}");
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.a2o)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rd).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PSettingsActivity.class.getName(), next.getComponent().getClassName());

        PSettingsActivity settingsScreen = Robolectric.buildActivity(PSettingsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settingsScreen.getSupportFragmentManager().getFragments().get(0);
        fragment.findPreference("notification_remind").performClick();
        next = shadowOf(settingsScreen).getNextStartedActivity();
        assertEquals(NotificationRemindActivity.class.getName(), next.getComponent().getClassName());

        NotificationRemindActivity remind = Robolectric.buildActivity(NotificationRemindActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat charge = remind.findViewById(R.id.charge_remind_btn);
        // the switches are read from the store on an IO thread
        for (int i = 0; i < 100 && !charge.isChecked(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(charge.isChecked());
        charge.setPressed(true);
        charge.performClick();

        assertNull(broadcastAndGetReminder());
    }
}
