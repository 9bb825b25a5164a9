package app.promo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import app.remoteconfig.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.velvovex.cleaner.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PromoSchedulerTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        Config.init(app);
        PreferenceHelper.getInstance().init(app);
    }

    /** The promo rules all read one hidden key, so every rule gets this one number. */
    private static void rules(String value) {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("", "{\"\":" + value + "}"));
    }

    private void installedDaysAgo(long days) {
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = System.currentTimeMillis() - days * DAY;
    }

    @Test
    public void promoFollowsTheSwitchTheWaitAfterInstallAndTheLastShownTime() throws InterruptedException {
        // 2^32 + 1 reads as 1 where the rules read an int (switch on, one promo a period)
        // and as about 49.7 days where they read a time (period, wait after install, gap).
        String cap = String.valueOf((1L << 32) + 1);
        installedDaysAgo(60);

        rules("0");
        assertFalse(PromoScheduler.shouldShowPromo());

        rules(cap);
        assertTrue(PromoScheduler.shouldShowPromo());

        installedDaysAgo(1);
        assertFalse(PromoScheduler.shouldShowPromo());
        installedDaysAgo(60);

        // A promo shown just now holds the next one back within the gap...
        PromoScheduler.recordPromoShown();
        assertFalse(PromoScheduler.shouldShowPromo());

        // ...and once the gap (and the period) of now 1 ms is over, the next one shows.
        rules("1");
        Thread.sleep(5);
        assertTrue(PromoScheduler.shouldShowPromo());
    }
}
