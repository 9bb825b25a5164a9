package com.velvovex.cleaner.app.ui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.security.bean.VirusApp;
import com.velvovex.cleaner.app.ui.security.bean.VirusAppCategory;
import com.velvovex.cleaner.app.ui.security.bean.VirusAppViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The security scan from the Home tile: risks found on the device, ignoring one, the detail and its remove. */
@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String pkg, String installer) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (installer != null) {
            app.getPackageManager().setInstallerPackageName(pkg, installer);
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Home tile → SecurityActivity; runs the scan (its waits are real time) until it starts its next screen. */
    private Intent scanFromHome() throws Exception {
        Activity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        idle(5);
        shadowOf(app).clearNextStartedActivities();
        enableClicks();
        main.findViewById(R.id.b_).performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildActivity(SecurityActivity.class, scan).setup();
        for (int i = 0; i < 100; i++) {
            idle(1);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the scan never ended");
    }

    private static List<Integer> types(List<VirusAppCategory> risks) {
        List<Integer> types = new ArrayList<>();
        for (VirusAppCategory c : risks) {
            types.add(c.getType());
        }
        return types;
    }

    @Test
    public void scanShowsRisksIgnoreHidesOneDetailRemoves() throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        install("com.example.bad", null);
        install("com.example.side", "com.android.packageinstaller");
        File list = new File(app.getFilesDir(), "cloudscan/known_bad.txt");
        list.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(list)) {
            w.write("com.example.bad Trojan.Test\n");
        }

        Intent result = scanFromHome();
        assertEquals(SecurityResultActivity.class.getName(), result.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SecurityResultActivity.class, result).setup().get();
        idle(5);
        // the bad-listed app (0), the sideloaded app (1), the scan card (2), ADB on (3)
        assertEquals(List.of(0, 1, 2, 3), types(VirusAppViewModel.INSTANCE.getVirusAppInfoListData().getValue()));
        RecyclerView cards = screen.findViewById(androidx.legacy.preference.R.id.recycler_view);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);

        cards.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mg).performClick();
        idle(1);
        assertEquals(List.of(0, 1, 2), types(VirusAppViewModel.INSTANCE.getVirusAppInfoListData().getValue()));
        assertFalse(SecurityRiskChecker.collectRiskItems(app, false, Collections.emptyList()).stream()
                .anyMatch(c -> c.getType() == 3));

        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.x1).performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SecurityRiskDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(SecurityRiskDetailActivity.class, detailIntent).setup().get();
        RecyclerView apps = detail.findViewById(androidx.legacy.preference.R.id.recycler_view);
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 2000);
        assertEquals(1, apps.getAdapter().getItemCount());
        android.view.View row = apps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("com.example.bad", ((TextView) row.findViewById(R.id.d6)).getText().toString());
        row.findViewById(R.id.sx).performClick();
        Intent uninstall = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("com.example.bad", uninstall.getData().getSchemeSpecificPart());
    }

    @Test
    public void cleanDeviceEndsOnResultScreen() throws Exception {
        Intent next = scanFromHome();
        assertEquals("com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity", next.getComponent().getClassName());
    }

    @Test
    public void localChecksAndIgnoreRule() {
        install("com.example.nostore", null);
        install("com.example.side", "com.android.packageinstaller");
        List<VirusApp> nonStore = SecurityRiskChecker.getNonStoreApps(app);
        // an app with no installer is not counted, nor the app itself
        assertEquals(1, nonStore.size());
        assertEquals("com.example.side", nonStore.get(0).getPackageName());

        assertEquals(1, SecurityRiskChecker.countRisks(app));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        assertEquals(3, SecurityRiskChecker.countRisks(app));

        SecurityRiskChecker.markRiskIgnored(app, 3);
        SecurityRiskChecker.markRiskIgnored(app, 4);
        assertEquals(1, SecurityRiskChecker.countRisks(app));
        // the ignore flags last for the day: a scan on another day shows the risks again
        AdManager.getInstance().paramStringSet("scan_version", "20000101");
        assertEquals(3, SecurityRiskChecker.countRisks(app));
    }

    /** ButterKnife's click debounce is static: a click in an earlier test whose re-enable never ran leaves it off. */
    static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
