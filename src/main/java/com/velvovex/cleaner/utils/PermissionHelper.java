/*
 * Opens a settings screen through a fixed action and category, and checks whether an app-op is
 * allowed for this app. The two start methods differ in their caller: one works from any Context
 * and adds FLAG_ACTIVITY_NEW_TASK, the other starts from a BaseActivity and then finishes it. Both
 * go through wrapper methods that log a fixed trace line and ignore a null intent before calling
 * startActivity.
 */
package com.velvovex.cleaner.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.safedk.android.utils.Logger;

public class PermissionHelper {
    static {
        StringDecryptor.decrypt("");
    }

    public static void startSettingsScreen(Context context) {
        Intent settings = new Intent(StringDecryptor.decrypt(""));
        settings.addCategory(StringDecryptor.decrypt(""));
        // Starting an activity from a Context that is not an activity requires the new-task flag.
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Context_startActivity(context, settings);
    }

    public static void startSettingsAndFinish(BaseActivity activity) {
        Intent settings = new Intent(StringDecryptor.decrypt(""));
        settings.addCategory(StringDecryptor.decrypt(""));
        // The settings screen is launched first, and the calling activity is finished afterwards,
        // so backing out of settings does not return to it.
        safedk_Activity_startActivity(activity, settings);
        activity.finish();
    }

    public static boolean isPermissionGranted(Context context) {

        if (Build.VERSION.SDK_INT >= 19) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);

                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecryptor.decrypt(""));

                // This mode is overwritten by the second check, so only the second op decides the
                // result.
                int mode = appOpsManager.checkOpNoThrow(StringDecryptor.decrypt(""), applicationInfo.uid, applicationInfo.packageName);

                mode = appOpsManager.checkOpNoThrow(StringDecryptor.decrypt(""), applicationInfo.uid, applicationInfo.packageName);
                // Only MODE_ALLOWED counts as granted.
                return mode == AppOpsManager.MODE_ALLOWED;

            }
            catch (Exception e) {

                // A failed lookup is printed and falls through to false.
                e.printStackTrace();
            }
        }
        else {
            // Below API 19 the permission is treated as granted.
            return true;
        }
        return false;
    }

    /**
     * Logs a fixed trace line, then starts the intent from the activity; a null intent is ignored.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_Context_startActivity(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }
}
