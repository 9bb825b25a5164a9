package com.velvovex.cleaner.data.db.model.notificationcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationAppManagerTest {
    private Context context;
    private final List<ResolveInfo> launchers = new ArrayList<>();

    @Before
    public void installApps() {
        context = RuntimeEnvironment.getApplication();
        // com.android.phone is on the app's list of packages whose notifications are left alone
        install("com.example.beta", "Beta");
        install("com.android.phone", "Phone");
        install("com.example.alpha", "Alpha");
        install("com.example.alpha", "Alpha");
        install(context.getPackageName(), "Cleaner");
    }

    private void install(String pkg, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        launchers.add(resolve);
    }

    private static List<String> names(List<NotificationAppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (NotificationAppInfo app : apps) {
            names.add(app.getAppName() + (app.isWhite() ? "*" : ""));
        }
        return names;
    }

    @Test
    public void scannedAppsAreStoredAndReadBackWhitelistedFirst() throws Exception {
        new NotificationAppManager(context).scanInstalledApps(launchers);

        List<NotificationAppInfo> apps = new NotificationAppManager(context).loadSortedApps();

        assertEquals(Arrays.asList("Phone*", "Alpha", "Beta"), names(apps));
        assertEquals("com.example.alpha", apps.get(1).getPackageName());
        assertTrue(apps.get(0).getId() > 0 && apps.get(1).getId() > 0 && apps.get(0).getId() != apps.get(1).getId());
    }

    @Test
    public void hiddenConditionsMatchNoRowAndChangeNothing() throws Exception {
        NotificationAppManager manager = new NotificationAppManager(context);
        manager.scanInstalledApps(launchers);

        assertFalse(manager.isWhitelisted("com.android.phone"));
        manager.updateWhiteState("com.example.alpha", true);
        manager.deleteApps(manager.loadSortedApps());

        assertEquals(Arrays.asList("Phone*", "Alpha", "Beta"), names(manager.loadSortedApps()));
    }
}
