package com.velvovex.cleaner.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.widgets.CustomRatingBar;
import com.velvovex.cleaner.app.ui.widgets.RateUs;
import com.velvovex.cleaner.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateUsRuleTest {

    /** The main screen leaves the hidden "" flag set; the next start would schedule the lock worker before any WorkManager exists. */
    @After
    public void clearMainScreenFlag() {
        PreferenceHelper.getInstance().putBoolean("", false);
    }

    private static boolean rateUsShown() {
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RateUs) return true;
        }
        return false;
    }

    @Test
    public void rateUsShowsOnceTheResultsReachTheThresholdUntilRated() {
        AdManager store = AdManager.getInstance();
        store.onResultShown();
        store.onResultShown();
        assertFalse(rateUsShown()); // 2 results, under the default threshold of 3

        store.onResultShown();
        assertTrue(rateUsShown());
        assertEquals(0, store.getRateUsCounter()); // showing it starts the count again

        for (int i = 0; i < 3; i++) store.onResultShown();
        store.onRateClicked();
        assertFalse(rateUsShown());
    }

    /** Opens the rate-us dialog from the Settings tab's row, taps the given star and submits. */
    private static Intent rate(int stars) {
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.a2o)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.sh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RateUs dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RateUs) dialog = (RateUs) f;
        }
        CustomRatingBar bar = dialog.getDialog().findViewById(R.id.rating_bar);
        bar.getChildAt(stars - 1).performClick();
        dialog.getDialog().findViewById(R.id.tv_submit).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rateUsFromTheSettingsTabStoresTheRatingAndOpensTheStoreOrTheFeedbackChooser() {
        Intent feedback = rate(3);
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        assertTrue(AdManager.getInstance().hasRated());

        Intent store = rate(5);
        assertTrue(store.getDataString().endsWith(RuntimeEnvironment.getApplication().getPackageName()));
    }
}
