package com.velvovex.cleaner.app.ui.saver;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;

/** The battery saver: hosts the scan of the apps' battery use. */
public class BatteryActivity extends ToolBarActivity {

    public boolean isNotifAlert = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        Toolbar toolbar = findViewById(R.id.a06);
        initActionBar(toolbar, getString(R.string.at));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, SaverScanningFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
