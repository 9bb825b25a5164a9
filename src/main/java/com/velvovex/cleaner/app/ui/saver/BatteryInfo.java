package com.velvovex.cleaner.app.ui.saver;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Battery use of the installed apps over the last day. The platform's per-app battery stats are hidden from apps,
 * so each app's share is its time in the foreground from the usage stats (none without usage access).
 */
public class BatteryInfo {

    public enum DrainType {
        APP, KERNEL, MEDIASERVER
    }

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Context context;

    public BatteryInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<BatteryUsageEntry> getUsageEntries() {
        Map<String, UsageStats> usage = null;
        try {
            UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
            long now = System.currentTimeMillis();
            usage = usageStatsManager.queryAndAggregateUsageStats(now - DAY, now);
        } catch (Exception e) {
        }
        List<BatteryUsageEntry> entries = new ArrayList<>();
        double total = 0;
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            UsageStats stats = usage == null ? null : usage.get(info.packageName);
            double power = stats == null ? 0 : stats.getTotalTimeInForeground();
            total += power;
            entries.add(new BatteryUsageEntry(context, info.packageName, power));
        }
        for (BatteryUsageEntry entry : entries) {
            entry.setPercent(total > 0 ? entry.getPower() * 100 / total : 0);
        }
        return entries;
    }
}
