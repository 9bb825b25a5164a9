/*
 * Answers three yes/no questions about the app's own standing with the system: whether an intent
 * resolves to an exported activity, whether the app is an enabled notification listener, and
 * whether an app-op is allowed for it. Each method is static, takes a Context, and only reads the
 * package manager, a secure setting or the app-ops service. The listener check depends on
 * enabledListenersKey, which is filled once in the static initializer before any method can run.
 */
package com.velvovex.cleaner.utils;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;

import java.util.List;
import java.util.Set;

public class AccessibilityChecks
{
    private static final String TAG = StringDecryptor.decrypt("");

    /**
     * Name of the secure setting read by the listener check; when it is empty, that check falls
     * back to the compat library.
     */
    public static final String enabledListenersKey;

    static
    {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        enabledListenersKey = StringDecryptor.decrypt("");
    }

    public AccessibilityChecks()
    {
    }


    public static boolean hasExportedActivity(Context context, Intent intent)
    {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category, so an
        // activity reachable only by an explicit start does not count.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfos)
        {
            ActivityInfo info = resInfo.activityInfo;
            // Returns on the first exported match; an empty result list gives false.
            if (info != null && info.exported)
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotificationListenerEnabled(Context context)
    {
        // Below API 22, or when no setting name is available, the compat library's package set
        // answers directly.
        if (Build.VERSION.SDK_INT < 22 || TextUtils.isEmpty(enabledListenersKey))
        {
            Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
            if (packageNames.contains(context.getPackageName()))
            {
                return true;
            }
        } else
        {
            String pkgName = context.getPackageName();
            final String flat = Settings.Secure.getString(context.getContentResolver(), enabledListenersKey);
            if (!TextUtils.isEmpty(flat))
            {
                // The setting holds flattened component names joined by a separator. Each piece is
                // parsed and only its package is compared, so any listener service of this package
                // counts.
                final String[] names = flat.split(StringDecryptor.decrypt(""));
                for (int i = 0; i < names.length; i++)
                {
                    // Pieces that do not parse to a ComponentName come back null and are skipped.
                    final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                    if (cn != null)
                    {
                        if (TextUtils.equals(pkgName, cn.getPackageName()))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isOpAllowed(Context context)
    {
        // Below API 21 the op is treated as allowed without asking the service.
        if (Build.VERSION.SDK_INT >= 21)
        {
            AppOpsManager appOpsManager = (AppOpsManager) context.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);

            try
            {
                int mode;
                if (Build.VERSION.SDK_INT >= 19)
                {
                    int uid = android.os.Process.myUid();
                    String pkg = context.getPackageName();
                    String op = StringDecryptor.decrypt("");
                    // An empty op name falls back to the usage-stats op. checkOpNoThrow reports a
                    // mode instead of throwing for a denied op.
                    mode = appOpsManager.checkOpNoThrow(TextUtils.isEmpty(op) ? AppOpsManager.OPSTR_GET_USAGE_STATS : op, uid, pkg);
                } else
                {
                    ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                    mode = appOpsManager.checkOpNoThrow(StringDecryptor.decrypt(""), app.uid, app.packageName);
                }
                // Only MODE_ALLOWED counts, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
                // give false.
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e)
            {
                // Any failure, such as a missing service, is logged and read as not allowed.
                Logger2.debug(TAG, e.toString());
                return false;
            }

        }
        return true;
    }
}
