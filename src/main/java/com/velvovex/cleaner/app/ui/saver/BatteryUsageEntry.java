package com.velvovex.cleaner.app.ui.saver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryStats;

import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;

import java.util.HashMap;

public class BatteryUsageEntry implements Comparable<BatteryUsageEntry> {

    private final String logTag = StringDecryptor.decrypt("");
    private final Context context;
    private String packageName;
    private Drawable icon;
    public String name;
    private double power;
    private double percent;
    private BatteryInfo.DrainType drainType;

    public boolean systemApp;

    private BatteryStats.Uid uid;

    private final HashMap<String, CachedAppInfo> appInfoCache = new HashMap<>();

    public BatteryUsageEntry(Context context, String key, double d) {
        this.context = context;
        power = d;
        drainType = BatteryInfo.DrainType.APP;
        loadPackageInfo(key);
    }

    public BatteryUsageEntry(Context context, BatteryInfo.DrainType type, BatteryStats.Uid uid, double[] powerAr) {
        this.context = context;
        if (powerAr != null) {
            power = powerAr[0];
        }
        this.uid = uid;
        drainType = type;
        if (uid != null) {
            loadUidInfo(uid);
        }
    }

    private void resolveUidLabel() {
        final PackageManager pm = context.getPackageManager();
        final Drawable unknownIconDrawable = pm.getDefaultActivityIcon();
        final int uid = this.uid.getUid();
        Drawable icon = unknownIconDrawable;
        final String[] packages = pm.getPackagesForUid(uid);
        if (packages == null) {
            name = Integer.toString(uid);
            return;
        } else {
            final String[] packageLabels = new String[packages.length];
            System.arraycopy(packages, 0, packageLabels, 0, packages.length);
            // Convert package names to user-facing labels where possible
            for (int i = 0; i < packageLabels.length; i++) {
                try {
                    final ApplicationInfo ai = pm.getApplicationInfo(packageLabels[i], 0);
                    CharSequence appLabel = ai.loadLabel(pm);
                    if (appLabel != null) {
                        packageLabels[i] = appLabel.toString();
                    }
                    if (ai.icon != 0) {
                        icon = ai.loadIcon(pm);
                        packageName = packages[i];
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            this.icon = icon;
            if (packageLabels.length == 1) {
                name = packageLabels[0];
            } else {
                for (int i = 0; i < packages.length; i++) {
                    try {
                        PackageInfo pi = pm.getPackageInfo(packages[i], 0);
                        if (pi.sharedUserLabel != 0) {
                            CharSequence nm = pm.getText(packages[i], pi.sharedUserLabel, pi.applicationInfo);
                            if (nm != null) {
                                name = nm.toString();
                                if (pi.applicationInfo.icon != 0) {
                                    packageName = packages[i];
                                    this.icon = pi.applicationInfo.loadIcon(pm);
                                }
                                break;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                }
                if (name == null && packageLabels.length > 0) {
                    name = packageLabels[0];
                }
            }
        }
        String cacheKey = Integer.toString(this.uid.getUid());
        CachedAppInfo cachedAppInfo = new CachedAppInfo();
        cachedAppInfo.label = name;
        cachedAppInfo.icon = this.icon;
        cachedAppInfo.packageName = packageName;
        appInfoCache.put(cacheKey, cachedAppInfo);
    }

    private void loadPackageInfo(String key) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(key, 0);
            name = applicationInfo.loadLabel(packageManager).toString();
            packageName = key;
            icon = applicationInfo.loadIcon(packageManager);
            systemApp = isSystemPackage(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void loadUidInfo(BatteryStats.Uid uid) {
        int uId = uid.getUid();
        String cacheKey = Integer.toString(uId);
        if (appInfoCache.containsKey(cacheKey)) {
            CachedAppInfo cachedAppInfo = appInfoCache.get(cacheKey);
            packageName = cachedAppInfo.packageName;
            name = cachedAppInfo.label;
            icon = cachedAppInfo.icon;
            return;
        }
        final PackageManager pm = context.getPackageManager();
        final String[] packages = pm.getPackagesForUid(uId);
        if (packages == null) {
            name = Integer.toString(uId);
            if (uId == 0) {
                drainType = BatteryInfo.DrainType.KERNEL;

            } else if (StringDecryptor.decrypt("").equals(name)) {
                drainType = BatteryInfo.DrainType.MEDIASERVER;
            }
            return;

        }
        for (String s : packages) {
            if (isSystemPackage(s)) {
                systemApp = true;
                break;
            }
        }
        resolveUidLabel();
    }

    private boolean isSystemPackage(String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (isSystemApp(packageInfo) || isUpdatedSystemApp(packageInfo)) {
                Logger2.trace(logTag, StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
                return true;
            } else {
                Logger2.trace(logTag, StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
                return false;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            Logger2.trace(logTag, StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
            exception.printStackTrace();
            return false;
        }

    }

    @Override
    public int compareTo(BatteryUsageEntry o) {
        return Double.compare(o.getPower(), this.getPower());
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public double getPercent() {
        return percent;
    }

    public double getPower() {
        return power;
    }

    public boolean isSystemApp(PackageInfo sysApp) {
        return (sysApp.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public boolean isUpdatedSystemApp(PackageInfo sysApp) {
        return (sysApp.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    public void setPercent(double d) {
        percent = d;
    }

    public void setPower(double power) {
        this.power = power;
    }


    static class CachedAppInfo {
        String packageName;
        String label;
        Drawable icon;
    }
}
