package com.velvovex.cleaner.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;

import com.velvovex.cleaner.app.ui.widgets.RateUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateUsRuleTest {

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
}
