package com.velvovex.cleaner.app.ui.appmanager;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.AppFilter;
import app.callback.EntryClickListener;
import app.callback.LoadFinishedListener;
import app.callback.PackageListener;
import app.callback.ScanRequest;
import app.callback.SelectionListener;
import app.log.Logger2;
import app.scan.AppItem;
import app.scan.ScanManager;
import app.scan.ScanWorker;
import app.scan.SortOrders;
import app.scan.WhiteList;

import com.velvovex.cleaner.app.ui.appmanager.holder.AppInfoViewHolder;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScanRequest,
        PackageListener {
    private static final String LOG_TAG = decrypt("");

    private boolean registered, loaded;
    private int filterMode = 1;
    private SelectionListener selectionListener;
    private ArrayList<AppItem> apps;
    private final ScanManager dataManager;
    private final ScanWorker appQuery;
    private final ManageAppsActivity activity;
    private EntryClickListener entryClickListener;
    private LoadFinishedListener loadFinishedListener;

    public AppListAdapter(ScanManager dataManager, ManageAppsActivity activity, int filterMode,
                          SelectionListener selectionListener) {
        this.dataManager = dataManager;
        this.appQuery = dataManager.startTask(this);
        this.activity = activity;
        this.apps = appQuery.getApps();
        this.selectionListener = selectionListener;
    }

    // fills in launch counts from the usage stats when sorting by usage
    private void loadUsageStats() {
        if (filterMode != 3) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            UsageStatsManager usageStatsManager = activity.getSystemService(UsageStatsManager.class);
            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(), System.currentTimeMillis());
            if (usageStatsList.size() == 0) {
                Intent intent = new Intent(decrypt(""));
                startActivitySafely(activity, intent);
            }
            PackageManager packageManager = activity.getPackageManager();
            for (UsageStats usageStats : usageStatsList) {
                ApplicationInfo applicationInfo = null;
                boolean skip = false;
                try {
                    applicationInfo = packageManager.getApplicationInfo(usageStats.getPackageName(), PackageManager.GET_META_DATA);
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                            && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        skip = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger2.e(LOG_TAG, decrypt("") + e.toString());
                    skip = true;
                }
                if (skip) {
                    continue;
                }
                try {
                    for (AppItem appItem : apps) {
                        if (appItem.appInfo.packageName.equals(applicationInfo.packageName)) {
                            Field field = usageStats.getClass().getDeclaredField(decrypt(""));
                            appItem.launchCount = field.getInt(usageStats);
                        }
                    }
                } catch (NoSuchFieldException e) {
                    Logger2.e(LOG_TAG, decrypt("") + e.toString());
                } catch (IllegalAccessException e) {
                    Logger2.e(LOG_TAG, decrypt("") + e.toString());
                }
            }
            sortApps();
        }
    }

    private void sortApps() {
        Collections.sort(apps, SortOrders.byUsage);
        notifyDataSetChanged();
    }

    private void refreshItem(String packageName) {
        if (apps == null) return;
        int index = 0;
        for (AppItem item : apps) {
            if (packageName != null && item != null && item.appInfo != null) {
                if (item.appInfo.packageName.equals(packageName)) {
                    notifyItemChanged(index, packageName);
                    break;
                }
            } else {
                notifyItemRemoved(index);
                return;
            }
            index++;
        }
        if (selectionListener != null) {
            selectionListener.onSelectedAppChanged();
        }
    }

    @Override
    public void onListChanged() {

    }

    @Override
    public void onDetailsLoaded() {
        Logger2.d(LOG_TAG, decrypt(""));
        reloadApps(false);
        loadUsageStats();
        notifyDataSetChanged();
    }

    @Override
    public void onStateChanged(boolean success) {

    }

    @Override
    public void onItemAdded(String packageName) {
        refreshItem(packageName);
    }

    @Override
    public void onLoadCompleted() {
        Logger2.d(LOG_TAG, decrypt(""));
        loaded = true;
        reloadApps(false);
        if (loadFinishedListener != null) {
            loadFinishedListener.onLoadFinished();
        }
    }

    @Override
    public void onItemRemoved(String packageName) {
        refreshItem(packageName);
    }

    // the app is uninstalled: its row goes
    @Override
    public void onItemDeleted(String packageName) {
        for (int i = 0; apps != null && i < apps.size(); i++) {
            if (apps.get(i).appInfo.packageName.equals(packageName)) {
                apps.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelectedAppChanged();
        }
    }

    @Override
    public void onItemChanged(String packageName) {
        refreshItem(packageName);
    }

    @Override
    public void onInfoChanged() {

    }

    @Override
    public int getItemCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public void onItemUpdated(String action) {
        refreshItem(action);
    }

    @Override
    public void onListRebuilt(ArrayList<AppItem> listApps) {
        this.apps = listApps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ew, parent, false);
        return new AppInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppInfoViewHolder) {
            AppInfoViewHolder viewHolder = (AppInfoViewHolder) holder;
            final AppItem item = apps.get(position);
            Logger2.d(LOG_TAG, decrypt("") + item);
            synchronized (item) {
                viewHolder.entry = item;
                if (item.label != null) {
                    viewHolder.mTitle.setText(item.label);
                }
                dataManager.loadIcon(item);
                if (item.icon != null) {
                    viewHolder.mAppIcon.setImageDrawable(item.icon);
                }
                if (item.sizeText != null) {
                    viewHolder.updateSizeText(item.sizeText);
                    viewHolder.mProgressBar.setVisibility(View.GONE);
                    viewHolder.mSize.setVisibility(View.VISIBLE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AccessibilityChecks.isOpAllowed(activity)) {
                        viewHolder.mProgressBar.setVisibility(View.GONE);
                        viewHolder.mSize.setVisibility(View.GONE);
                    } else {
                        viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        viewHolder.mSize.setVisibility(View.GONE);
                    }
                }

                viewHolder.mDate.setText(item.installDate);

                viewHolder.checkBox.setOnCheckedChangeListener(null);

                if (WhiteList.getInstance(activity).containsItem(item.appInfo.packageName)) {
                    if (!viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(true);
                    }
                } else {
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(false);
                    }
                }
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Context context = buttonView.getContext();
                        if (context != null && item != null && item.appInfo != null) {
                            if (isChecked) {
                                WhiteList.getInstance(context).addItem(item.appInfo.packageName);
                            } else {
                                WhiteList.getInstance(context).removeItem(item.appInfo.packageName);
                            }
                        }
                    }
                });

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entryClickListener != null) {
                            Logger2.d(decrypt(""), decrypt("") + String.valueOf(item));
                            entryClickListener.onEntryClick(item);
                        }
                    }
                });

            }

        }
    }

    public void reloadApps(boolean force) {
        android.util.Log.d(LOG_TAG, decrypt(""));
        if (!loaded && apps != null && apps.isEmpty()) {
            Logger2.d(LOG_TAG, decrypt(""));
            return;
        }
        Logger2.d(LOG_TAG, decrypt(""));
        AppFilter f = SortOrders.filter;
        Comparator<AppItem> c;
        switch (filterMode) {
            case 1:
                c = SortOrders.byName;
                break;
            case 0:
                c = SortOrders.bySize;
                break;
            case 3:
                c = SortOrders.byUsage;
                break;
            case 2:
            default:
                c = SortOrders.byInstallDate;
                break;
        }

        ArrayList<AppItem> apps = appQuery.queryApps(f, c);
        if (apps != null || force) {
            this.apps = apps;
            android.util.Log.d(LOG_TAG, decrypt("") + (this.apps == null));
            notifyDataSetChanged();
        }
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

    public void release() {
        android.util.Log.d(LOG_TAG, decrypt(""));
        dataManager.stop(appQuery);
        WhiteList.getInstance(activity).removeListener(this);
    }

    public void observe(int filterMode) {

        long start = System.currentTimeMillis();
        Logger2.d(LOG_TAG, decrypt("") + registered);
        if (!registered) {
            registered = true;
            this.filterMode = filterMode;
            dataManager.resume(appQuery);
        } else {
            setFilterMode(filterMode);
        }
        Logger2.d(LOG_TAG, decrypt("") + (System.currentTimeMillis() - start));
        WhiteList.getInstance(activity).addListener(this);
    }

    public void setFilterMode(int filterMode) {
        Logger2.d(LOG_TAG, decrypt("") + filterMode);
        if (filterMode == this.filterMode) return;
        this.filterMode = filterMode;
        reloadApps(true);
        loadUsageStats();
    }

    public void stopObserving() {
        if (registered) {
            registered = false;
            dataManager.pause(appQuery);
        }
    }

    public void setEntryClickListener(EntryClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
    }

    public void setLoadFinishedListener(LoadFinishedListener loadFinishedListener) {
        this.loadFinishedListener = loadFinishedListener;
    }

}
