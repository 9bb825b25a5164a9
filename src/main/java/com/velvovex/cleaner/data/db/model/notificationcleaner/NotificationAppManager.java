package com.velvovex.cleaner.data.db.model.notificationcleaner;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class NotificationAppManager {
    private PackageManager packageManager;
    private Context context;
    List<String> ignoredPackages = new ArrayList<>();

    public NotificationAppManager(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        String[] array = context.getResources().getStringArray(R.array.e);
        Collections.addAll(ignoredPackages, array);
    }

    private List<NotificationAppInfo> removeDuplicatePackages(List<NotificationAppInfo> apps) {
        Map<String, NotificationAppInfo> appMap = new HashMap<>();
        for (NotificationAppInfo app : apps) {
            if (!appMap.containsKey(app.getPackageName())) {
                appMap.put(app.getPackageName(), app);
            }
        }
        List<NotificationAppInfo> notificationAppInfos = new ArrayList<>();
        for (Map.Entry<String, NotificationAppInfo> entry : appMap.entrySet()) {
            notificationAppInfos.add(entry.getValue());
        }
        return notificationAppInfos;
    }

    private boolean isIgnoredPackage(String packageName) {
        return ignoredPackages.contains(packageName);
    }

    public synchronized void deleteApps(List<NotificationAppInfo> apps) {
        for (NotificationAppInfo app : apps) {
            DataSupport.deleteAll(NotificationAppInfo.class, StringDecryptor.decrypt(""), app.getPackageName());
        }
    }

    public List<NotificationAppInfo> loadSortedApps() {
        List<NotificationAppInfo> apps = DataSupport.findAll(NotificationAppInfo.class);
        if (apps != null && appComparator != null) {
            Collections.sort(apps, appComparator);
        }
        return apps;
    }

    public synchronized void scanInstalledApps(List<ResolveInfo> packages) throws PackageManager.NameNotFoundException {
        List<NotificationAppInfo> apps = new ArrayList<>();
        for (ResolveInfo resolveInfo : packages) {
            boolean isWhite = isIgnoredPackage(resolveInfo.activityInfo.packageName);
            NotificationAppInfo app = new NotificationAppInfo(resolveInfo.activityInfo.packageName, isWhite);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            if (!app.getPackageName().equals(context.getPackageName()) && !app.getPackageName().equals(StringDecryptor.decrypt("")) && !app.getPackageName().equals(StringDecryptor.decrypt(""))) {
                if (isWhite) {
                    app.setIsWhite(true);
                } else {
                    app.setIsWhite(false);
                }
                app.setAppName(appName);
                apps.add(app);
            }
        }
        List<NotificationAppInfo> notificationAppInfos = removeDuplicatePackages(apps);
        DataSupport.saveAll(notificationAppInfos);
    }

    public boolean isWhitelisted(String packageName) {
        List<NotificationAppInfo> apps = DataSupport.where(StringDecryptor.decrypt(""), packageName).find(NotificationAppInfo.class);
        for (NotificationAppInfo app : apps) {
            if (app.isWhite()) {
                return true;
            }
        }
        return false;
    }

    public void updateWhiteState(String packageName, boolean isWhite) {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), isWhite);
        DataSupport.updateAll(NotificationAppInfo.class, values, StringDecryptor.decrypt(""), packageName);
    }

    private Comparator<NotificationAppInfo> appComparator = (o1, o2) -> {
        if (o1 == null || o2 == null) {
            return 0;
        } else {
            if (o1.isWhite() && !o2.isWhite()) {
                return -1;
            } else if (!o1.isWhite() && o2.isWhite()) {
                return 1;
            } else if (!o1.isWhite() && !o2.isWhite()) {
                if (o1.getAppName() != null && o2.getAppName() != null) {
                    return o1.getAppName().compareTo(o2.getAppName());
                }
                return 0;
            } else {
                return 0;
            }
        }
    };
}
