package com.velvovex.cleaner.app.ui.wifispeed;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.velvovex.cleaner.app.ui.base.BaseActivity;

/** Opens the system's Wi-Fi settings, where the user picks or changes the network, and steps aside. */
public class WifiSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception ignored) {
        }
        finish();
    }
}
