/*
 * Hosts SettingsFragment under a toolbar titled from a string resource, placing the fragment in
 * the container view with a tag from StringDecryptor. onNewIntent stores each new intent with
 * setIntent, so later getIntent calls see it instead of the launch intent. The up button finishes
 * the activity unless it is already finishing.
 */
package com.velvovex.cleaner.app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.tool.power.sweep.clean.R;

public class PSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ay);

        Toolbar toolbar = findViewById(R.id.a06);
        setSupportActionBar(toolbar);

        getIntent();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.aw);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // replace removes whatever fragment the container already holds, so a recreated activity
        // still ends up with a single settings fragment there.
        getSupportFragmentManager().beginTransaction()
            .replace(androidx.navigation.ui.R.id.container,
                new SettingsFragment(),
                StringDecryptor.decrypt(""))
            .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // When the activity is already finishing, the return inside the if is skipped and
            // control falls through to the superclass.
            case android.R.id.home://返回键
                if (!isFinishing()) {
                    finish();
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }
}
