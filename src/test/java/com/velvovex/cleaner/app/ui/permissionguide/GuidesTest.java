package com.velvovex.cleaner.app.ui.permissionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.service.NotificationListener;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.appmanager.ManageAppsActivity;
import com.velvovex.cleaner.app.ui.featureguide.feature.FeatureGuideActivity;
import com.velvovex.cleaner.app.ui.featureguide.feature.IntFeatureGuideActivity;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.splash.PrivacyConfirmActivity;
import com.velvovex.cleaner.data.permissionguide.PermissionGuideInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/** The guides: the system's access screen, then their feature once the access is granted. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's settings app, with its usage-access and notification-access screens. */
    @Before
    public void settingsApp() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        String[] actions = {Settings.ACTION_USAGE_ACCESS_SETTINGS, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS};
        for (String action : actions) {
            ComponentName screen = new ComponentName("com.android.settings", action);
            pm.addActivityIfNotPresent(screen).exported = true;
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(screen, filter);
        }
    }

    /** The enabled listeners outlive a test (NotificationManagerCompat keeps them). */
    @After
    public void noListenerAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(app);
    }

    /** Every activity the given one has started so far, by class name or (for the system's screens) action. */
    private static List<String> started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        return names;
    }

    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void usageGuideOpensTheSettingsAndOnceGrantedItsFeature() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        Intent intent = new Intent(app, AppUsageGuideActivity.class)
                .putExtra(AppUsageGuideActivity.KEY_INTENT_CLAZZ, ManageAppsActivity.class);
        ActivityController<AppUsageGuideActivity> guide = Robolectric.buildActivity(AppUsageGuideActivity.class, intent).setup();

        guide.get().findViewById(R.id.f1).performClick();
        assertTrue(started(guide.get()).contains(Settings.ACTION_USAGE_ACCESS_SETTINGS));

        usageAccess(AppOpsManager.MODE_ALLOWED);
        guide.pause().resume();
        assertTrue(started(guide.get()).contains(ManageAppsActivity.class.getName()));
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void permissionGuideOpensTheNotificationSettingsAndReturnsOnceGranted() throws InterruptedException {
        PermissionGuideInfo info = new PermissionGuideInfo();
        info.displayMode = 1;
        info.permissionType = 0;
        Intent intent = new Intent(app, PermissionGuideActivity.class).putExtra("", info);
        ActivityController<PermissionGuideActivity> guide = Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup();

        guide.get().findViewById(R.id.f1).performClick();
        assertTrue(started(guide.get()).contains(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        // the guide polls the access every 200 ms, then brings itself back
        boolean back = false;
        for (int i = 0; i < 100 && !back; i++) {
            Thread.sleep(20);
            back = started(guide.get()).contains(PermissionGuideActivity.class.getName());
        }
        assertTrue(back);
        guide.newIntent(new Intent(app, PermissionGuideActivity.class));
        assertTrue(guide.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide.get()).getResultCode());
    }

    @Test
    public void appLockGuidesGoOnToTheLockScreens() throws InterruptedException {
        FeatureGuideActivity feature = Robolectric.buildActivity(FeatureGuideActivity.class,
                FeatureGuideActivity.showAppLockGuideActivity(app, "12 MB", FeatureGuideActivity.CLEAN_MODE_JUNK_CLEAN)).setup().get();
        // the tick's end shows the Lock button after a 100 ms timer
        View lock = feature.findViewById(R.id.a1d);
        for (int i = 0; i < 100 && !lock.isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(lock.isShown());
        lock.performClick();
        assertTrue(started(feature).contains(LockMasterAct.class.getName()));

        IntFeatureGuideActivity locked = Robolectric.buildActivity(IntFeatureGuideActivity.class,
                IntFeatureGuideActivity.showAppLockGuideActivity(app)).setup().get();
        locked.findViewById(R.id.a1d).performClick();
        assertTrue(started(locked).contains(LockMasterAct.class.getName()));
    }

    @Test
    public void firstStartsUsageGuideOpensTheSettingsAndThenTheMainScreen() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PrivacyConfirmActivity privacy = Robolectric.buildActivity(PrivacyConfirmActivity.class, launch).setup().get();

        privacy.findViewById(R.id.xo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gd).performClick();
        Intent settings = shadowOf(privacy).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(privacy).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(started(privacy).contains(PowerMainActivity.class.getName()));
    }
}
