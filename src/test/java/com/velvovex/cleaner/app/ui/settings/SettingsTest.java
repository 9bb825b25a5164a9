package com.velvovex.cleaner.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.SwitchPreferenceCompat;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void aboutRowOpensTheAboutScreen() {
        PSettingsActivity settings = Robolectric.setupActivity(PSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);

        fragment.findPreference("about").performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals(about.getString(R.string.as), ((Toolbar) about.findViewById(R.id.a06)).getTitle().toString());
    }

    @Test
    public void shakeSwitchPersistsInTheSettingsStore() {
        PSettingsActivity settings = Robolectric.setupActivity(PSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);

        fragment.findPreference("shake_boost").performClick();

        assertTrue(AdManager.getInstance().isShakeBoostEnabled());
        PSettingsActivity again = Robolectric.setupActivity(PSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment shown = (SettingsFragment) again.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((SwitchPreferenceCompat) shown.findPreference("shake_boost")).isChecked());
    }
}
