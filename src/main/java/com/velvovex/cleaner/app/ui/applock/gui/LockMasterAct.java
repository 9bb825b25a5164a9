package com.velvovex.cleaner.app.ui.applock.gui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import applock.manager.LockStateManager;
import bs.work.WorkScheduler;

import com.velvovex.cleaner.app.ui.applock.adapter.MainAdp;
import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app lock's main screen: the installed apps, each with a lock switch. On first use the pattern
 * is drawn first (LockReplacePasswordAct). Opening it starts the worker that watches for locked apps.
 */
public class LockMasterAct extends BaseActivity {

    private MainAdp adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_master);
        Toolbar toolbar = findViewById(R.id.a06);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.t2);

        RecyclerView list = findViewById(R.id.lock_master_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainAdp(this);
        list.setAdapter(adapter);

        if (PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN, true)) {
            startActivity(new Intent(this, LockReplacePasswordAct.class));
        }
        WorkScheduler.schedule(LockLockMasterWorker.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setLockInfos(loadApps());
    }

    /** The stored rows, after adding the launchable apps that have none yet. */
    private List<CommLockInfo> loadApps() {
        LockStateManager manager = LockStateManager.getInstance(this);
        Set<String> stored = new HashSet<>();
        for (CommLockInfo info : manager.loadLockInfos()) {
            stored.add(info.getPackageName());
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> added = new ArrayList<>();
        for (ResolveInfo info : getPackageManager().queryIntentActivities(launcher, 0)) {
            if (!stored.contains(info.activityInfo.packageName)) {
                added.add(info);
            }
        }
        if (!added.isEmpty()) {
            try {
                manager.saveInstalledApps(added);
            } catch (PackageManager.NameNotFoundException e) {
                // An app removed meanwhile: the next visit adds the rest
            }
        }
        return manager.loadLockInfos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lock_master, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.lock_master_search) {
            new AppSearchDialog(this).show();
            return true;
        } else if (id == R.id.lock_master_settings) {
            startActivity(new Intent(this, LockSettingAct.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
