package com.velvovex.cleaner.app.ui.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ScanManager;

import com.tool.power.sweep.clean.R;
import testsupport.HomeTile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManageAppsActivityTest {
    private static final long DAY = 24L * 3600 * 1000;

    /** An installed app with its label, install time and size in bytes. */
    private static void install(String pkg, String label, long installed, long bytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.name = label;
        app.nonLocalizedLabel = label;
        java.io.File apk = new java.io.File(context.getCacheDir(), pkg + ".apk");
        apk.createNewFile();
        app.sourceDir = apk.getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        info.firstInstallTime = installed;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", bytes);
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /** Atlas, Camera, Cleaner (this app), Mail by name. */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.n9);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static List<String> labels(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) { // the apps are read on the scan thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView list = list(activity);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String label = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.d6)).getText().toString();
            if (label.matches("Mail|Atlas|Camera")) // the planted apps, beside this app itself
                labels.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.d6)).getText().toString());
        }
        return labels;
    }

    private static View row(Activity activity, String label) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.d6)).getText().toString().equals(label)) {
                return row;
            }
        }
        return null;
    }

    @Before
    public void freshScanThread() {
        // ScanManager keeps the first test's context and scan thread
        ReflectionHelpers.setStaticField(ScanManager.class, "instance", null);
    }

    @Test
    public void listsSortsUninstallsTheSelectedAndShowsDetails() throws Exception {
        long now = System.currentTimeMillis();
        install("com.example.mail", "Mail", now - 3 * DAY, 3_000_000);
        install("com.example.atlas", "Atlas", now - DAY, 1_000_000);
        install("com.example.camera", "Camera", now - 2 * DAY, 9_000_000);

        Intent intent = HomeTile.tap(R.id.au);
        assertEquals(ManageAppsActivity.class.getName(), intent.getComponent().getClassName());
        ManageAppsActivity activity = Robolectric.buildActivity(ManageAppsActivity.class, intent).setup().get();
        List<String> byName = labels(activity);
        assertEquals(List.of("Atlas", "Camera", "Mail"), byName);
        View mail = row(activity, "Mail");
        assertEquals("3.00 MB", ((TextView) mail.findViewById(R.id.da)).getText().toString());
        assertTrue(((TextView) mail.findViewById(R.id.cx)).getText().length() > 0);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.y1));
        assertEquals(List.of("Camera", "Mail", "Atlas"), labels(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.y0));
        assertEquals(List.of("Atlas", "Camera", "Mail"), labels(activity));

        // tapping a row shows its details
        row(activity, "Atlas").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof AppDetailDialog;
        }
        assertTrue(shown);

        // select two, uninstall: the system is asked for each, and their rows go
        ((CompoundButton) row(activity, "Atlas").findViewById(R.id.d_)).setChecked(true);
        ((CompoundButton) row(activity, "Mail").findViewById(R.id.d_)).setChecked(true);
        activity.findViewById(R.id.a25).performClick();
        for (String pkg : new String[]{"com.example.atlas", "com.example.mail"}) {
            ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
            assertEquals(pkg, uninstall.intent.getData().getSchemeSpecificPart());
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(pkg);
            shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        }
        assertEquals(List.of("Camera"), labels(activity));
    }

    @Test
    public void theUsageSortChosenAfterLoadReadsTheUsageStats() throws Exception {
        long now = System.currentTimeMillis();
        install("com.example.mail", "Mail", now, 1);
        install("com.example.atlas", "Atlas", now, 1);
        ManageAppsActivity activity = Robolectric.buildActivity(ManageAppsActivity.class, HomeTile.tap(R.id.au)).setup().get();
        assertEquals(List.of("Atlas", "Mail"), labels(activity));
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what started before the sort is chosen
        }

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.xz));
        // no usage recorded on this device: the screen asks for usage access (a hidden action)
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // the launch counts are read from a field whose name is hidden: all 0, so names decide
        assertEquals(List.of("Atlas", "Mail"), labels(activity));
    }
}
