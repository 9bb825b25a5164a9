/*
 * Shows the notification-cleaning settings: a switch that turns the feature on or off, and a list
 * of launcher apps whose whitelist state can be toggled. onCreate sets up the toolbar, reads the
 * enabled flag from AdManager to set the switch and list visibility, wires the switch, attaches
 * the adapter and then starts a background load. The load task fills the NotificationAppManager
 * store from launcher activities when it is empty, resolves each stored app through
 * PackageManager, drops those it cannot resolve, saves the whitelisted count to preferences and
 * hands the list to the adapter.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationcleansetting;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import bs.notification.NotificationCleanerManager;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationAppInfo;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationAppManager;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

import java.util.Iterator;
import java.util.List;

public class NotificationCleanSettingActivity extends ToolBarActivity {

    private RecyclerView      recyclerView;
    private TextView          notificationEnableText;
    private PackageManager    packageManager;
    private NotificationAppManager ncWhiteManager;
    /**
     * Keeps the running load task reachable; loadAppInfo creates a new one on each call.
     */
    private AppInfoLoadTask   mLoadAppInfo;
    /**
     * Created once and reused; setWhiteInfos replaces its rows when the load finishes.
     */
    private NotificationCleanSettingAdapter mAdapter;

    private void loadAppInfo() {
        mLoadAppInfo = new AppInfoLoadTask();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
        // on the serial default executor.
        mLoadAppInfo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reuses an existing adapter so rows already loaded are kept if this runs again.
        if (null == mAdapter) {
            mAdapter = new NotificationCleanSettingAdapter(this);
        }
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Enabled shows one status text and the app list; disabled shows the other text and hides the
     * list with GONE so it takes no space.
     */
    private void updateNotificationEnable(boolean enable) {
        if (enable) {
            notificationEnableText.setText(getResources().getString(R.string.f2));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            notificationEnableText.setText(getResources().getString(R.string.f1));
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);
        Toolbar toolbar = findViewById(R.id.a06);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.uf);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        packageManager = getPackageManager();
        ncWhiteManager = new NotificationAppManager(this);
        recyclerView = findViewById(androidx.legacy.preference.R.id.recycler_view);

        notificationEnableText = findViewById(R.id.qu);
        SwitchCompat calcCheck = findViewById(R.id.r4);
        // The initial switch state is set before the listener is attached, so it does not trigger
        // the enable or disable work below.
        if (AdManager.getInstance().isNotificationCleanEnabled()) {
            calcCheck.setChecked(true);
            updateNotificationEnable(true);
        } else {
            calcCheck.setChecked(false);
            updateNotificationEnable(false);
        }

        calcCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on stores the flag, shows the list and asks the cleaner manager to
                // refresh its notifications.
                if (isChecked) {
                    AdManager.getInstance().setNotificationCleanEnabled(true);
                    updateNotificationEnable(true);

                    NotificationCleanerManager.getInstance(NotificationCleanSettingActivity.this)
                            .refresh();
                } else {
                    AdManager.getInstance().setNotificationCleanEnabled(false);
                    updateNotificationEnable(false);

                    // Turning off stores the flag, hides the list and cancels this app's own
                    // notification posted with id 4040.
                    final NotificationManager notificationManager = NotificationCleanSettingActivity.this.getSystemService(NotificationManager.class);
                    notificationManager.cancel(4040);
                }
            }
        });
        // The adapter must exist before loadAppInfo, because onPostExecute writes the result into
        // mAdapter.
        setupRecyclerView();
        loadAppInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen unless the activity is already being destroyed; other
        // items go to the superclass.
        if (id == android.R.id.home && !PackageUtils.isActivityDestroyed(NotificationCleanSettingActivity.this)) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the app list on a background thread and passes it to the main thread, where it is
     * given to the adapter.
     */
    private class AppInfoLoadTask extends AsyncTask<Void, String, List<NotificationAppInfo>> {

        @Override
        protected List<NotificationAppInfo> doInBackground(Void[] params) {
            // The launcher scan runs only when the store is empty, so later loads reuse stored
            // rows and their whitelist flags; the list is read again afterwards to pick up the
            // scanned rows.
            if (ncWhiteManager.loadSortedApps().isEmpty()) {
                try {
                    ncWhiteManager.scanInstalledApps(packageManager.queryIntentActivities(
                            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            final List<NotificationAppInfo> allRunningApps = ncWhiteManager.loadSortedApps();
            Iterator<NotificationAppInfo> infoIterator = allRunningApps.iterator();
            int whiteNum = 0;
            ApplicationInfo appInfo;
            // Drop apps that can no longer be resolved and count the whitelisted ones
            while (infoIterator.hasNext()) {
                NotificationAppInfo whiteAppInfo = infoIterator.next();
                try {
                    // GET_UNINSTALLED_PACKAGES also finds packages uninstalled with their data
                    // kept; a package that is gone entirely throws, and the catch removes its row.
                    appInfo = packageManager.getApplicationInfo(whiteAppInfo.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (appInfo != null
                            && packageManager.getApplicationIcon(appInfo) != null) {
                        whiteAppInfo.setAppInfo(appInfo);
                        // FLAG_SYSTEM is one bit in flags, so masking with it marks preinstalled
                        // system apps.
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            whiteAppInfo.setSysApp(true);
                        } else {
                            whiteAppInfo.setSysApp(false);
                        }
                        if (whiteAppInfo.isWhite()) {
                            whiteNum++;
                        }
                    } else {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the same list.
                        infoIterator.remove();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    infoIterator.remove();
                }
            }
            // Counts only kept rows: for example, three resolved whitelisted apps plus one
            // unresolved whitelisted app that was dropped store 3.
            PreferenceHelper.getInstance().putInt(StringDecryptor.decrypt(""), whiteNum);
            return allRunningApps;
        }

        @Override
        protected void onPostExecute(List<NotificationAppInfo> result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the adapter can be updated here.
            mAdapter.setWhiteInfos(result);
        }
    }
}
