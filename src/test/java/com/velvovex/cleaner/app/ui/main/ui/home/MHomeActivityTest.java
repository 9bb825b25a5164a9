package com.velvovex.cleaner.app.ui.main.ui.home;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older main screen: nothing in the app starts it (the system can: it is declared). */
@RunWith(RobolectricTestRunner.class)
public class MHomeActivityTest {

    @Test
    public void opensAndDoesNotStartTheJunkCleanAgainAfterTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity()); // no goTo: nothing routed

        // back from the usage-access guide, which has started the junk clean itself
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        home.onActivityResult(2, Activity.RESULT_OK, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
