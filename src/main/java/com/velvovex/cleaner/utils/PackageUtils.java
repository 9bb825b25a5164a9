/*
 * Package-manager helpers: a liveness test for a FragmentActivity, a list of installed packages
 * with a fallback built from activity resolution, and a presence test for one package name. The
 * methods share no state. The listing method is synchronized on the class, so concurrent callers
 * run it one at a time.
 */
package com.velvovex.cleaner.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.velvovex.cleaner.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    /**
     * Null, finishing or destroyed all count as gone. isDestroyed is only called on API 17 and
     * above, where it exists.
     */
    public static boolean isActivityDestroyed(FragmentActivity activity) {
        return activity == null || activity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed());
    }

    public static synchronized java.util.List<PackageInfo> getLaunchablePackages(Context context) {
        List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 returns basic package data without optional sections such as activities or
            // permissions.
            List<PackageInfo> appList = packageManager.getInstalledPackages(0);
            // Only a null or empty list triggers the fallback; a non-empty list is copied and
            // returned as is.
            if (appList == null || appList.size() <= 0) {
                // Fallback: resolves activities for a fixed action and category, then turns each
                // match into a minimal PackageInfo that holds only packageName and
                // applicationInfo.
                Intent intent = new Intent(StringDecryptor.decrypt(""), null);
                intent.addCategory(StringDecryptor.decrypt(""));
                List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo ri : resInfos) {
                    // This app's own package and one fixed package name are left out of the
                    // fallback list.
                    if (!ri.activityInfo.packageName.equals(context.getPackageName()) && !ri.activityInfo.packageName.equals(StringDecryptor.decrypt(""))) {
                        ApplicationInfo appInfo = packageManager.getApplicationInfo(ri.activityInfo.packageName, 0);
                        PackageInfo pkgInfo = new PackageInfo();
                        pkgInfo.applicationInfo = appInfo;
                        pkgInfo.packageName = ri.activityInfo.packageName;
                        packageInfos.add(pkgInfo);
                    }
                }
            } else {
                packageInfos.addAll(appList);
                return packageInfos;
            }
        } catch (Exception e) {
        }
        // Any exception ends the scan and returns whatever was collected so far, which may be
        // empty.
        return packageInfos;
    }

    /**
     * Presence is decided by whether getPackageInfo throws NameNotFoundException.
     */
    public static boolean isPackageInstalled(String pkgName, PackageManager pm) {
        boolean ret;
        try {
            pm.getPackageInfo(pkgName, 0);
            ret = true;
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;
    }
}
