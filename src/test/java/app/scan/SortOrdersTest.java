package app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortOrdersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private AppItem app(String pkg, String label, int flags, long installTime, long size, int launches) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = flags;
        ai.sourceDir = "/data/app/" + pkg + "/base.apk";
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        pi.firstInstallTime = installTime;
        shadowOf(context.getPackageManager()).installPackage(pi);
        AppItem item = new AppItem(context, ai, 0);
        item.label = label;
        item.codeSize = size;
        item.launchCount = launches;
        return item;
    }

    private static List<String> sorted(List<AppItem> apps, Comparator<AppItem> order) {
        List<AppItem> copy = new ArrayList<>(apps);
        copy.sort(order);
        List<String> labels = new ArrayList<>();
        for (AppItem item : copy) {
            labels.add(item.label);
        }
        return labels;
    }

    @Test
    public void eachOrderSortsByItsKey() {
        List<AppItem> apps = Arrays.asList(
                app("com.example.b", "beta", 0, 3000L, 10L, 5),
                app("com.example.a", "Alpha", 0, 1000L, 30L, 1),
                app("com.example.c", "Gamma", 0, 2000L, 20L, 9));

        assertEquals(Arrays.asList("Alpha", "beta", "Gamma"), sorted(apps, SortOrders.byName));
        assertEquals(Arrays.asList("Alpha", "Gamma", "beta"), sorted(apps, SortOrders.bySize));
        assertEquals(Arrays.asList("Gamma", "beta", "Alpha"), sorted(apps, SortOrders.byUsage));
        assertEquals(Arrays.asList("beta", "Gamma", "Alpha"), sorted(apps, SortOrders.byInstallDate));
    }

    @Test
    public void theFilterKeepsUserAppsAndUpdatedSystemApps() {
        assertTrue(SortOrders.filter.filterApp(app("com.example.user", "User", 0, 1L, 0L, 0)));
        assertFalse(SortOrders.filter.filterApp(app("com.android.sys", "Sys", ApplicationInfo.FLAG_SYSTEM, 1L, 0L, 0)));
        assertTrue(SortOrders.filter.filterApp(app("com.android.upd", "Upd",
                ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 1L, 0L, 0)));
    }
}
