package com.velvovex.cleaner.app.ui.appmanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class AppDetailActivity extends ToolBarActivity {
    @BindView(R.id.hq)
    Toolbar mToolbar;

    String appPackageName, appName;
    @BindView(R.id.jt)
    FloatingActionButton fab;

    private void initData() {
        if (getIntent().hasExtra(StringDecryptor.decrypt(""))) {
            appPackageName = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        }

        if (getIntent().hasExtra(StringDecryptor.decrypt(""))) {
            appName = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        if (appName != null) {
            initActionBar(mToolbar, appName);
        } else {
            initActionBar(mToolbar, getString(R.string.c0));
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDetailLauncher.launch(AppDetailActivity.this, appPackageName);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        initData();
        initView();
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), appName);
            bundle.putString(StringDecryptor.decrypt(""), appPackageName);
            bundle.putString(StringDecryptor.decrypt(""), getIntent().getStringExtra(StringDecryptor.decrypt("")));
            bundle.putString(StringDecryptor.decrypt(""), getIntent().getStringExtra(StringDecryptor.decrypt("")));

            if (getIntent().hasExtra(StringDecryptor.decrypt(""))) {
                bundle.putString(StringDecryptor.decrypt(""), getIntent().getStringExtra(StringDecryptor.decrypt("")));
            }
            Fragment fragment = new AppDetailFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.n8, fragment).commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
