package com.velvovex.cleaner.app.ui.main.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.utils.PreferenceHelper;

import java.util.Collections;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.HomeTile;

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

    /** The remote config outlives a test; the hidden "" flag, left set, would schedule the lock worker at the next start. */
    @After
    public void clearSharedState() {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("", ""));
        PreferenceHelper.getInstance().putBoolean("", false);
    }

    @Test
    public void homeListsShowTheRemoteConfigItemsAndOpenTheirLinks() {
        // the config keys and item fields are hidden (""): one value feeds the three lists and each field of an item
        String link = "https://example.com/promo";
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("", "[{\"\":\"" + link + "\"}]"));
        MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeTile.layout(home);

        for (int list : new int[] {R.id.lg, R.id.lf, R.id.lh}) {
            RecyclerView items = home.findViewById(list);
            assertEquals(1, items.getChildCount());
            View item = items.getChildAt(0);
            assertEquals(link, ((TextView) item.findViewById(R.id.kh)).getText().toString());
            item.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link, opened.getDataString());
        }
    }
}
