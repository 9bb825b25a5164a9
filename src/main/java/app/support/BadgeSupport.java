package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.broadcast.BroadcastUtils;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

/**
 * Launcher badge support for the badge strategies: installed once the device's home launcher is
 * known; a badge intent goes out to each receiver that resolves it.
 */
public class BadgeSupport {
    private static String launcher;

    public static boolean isInstalled(Context context) {
        return launcher != null;
    }

    public static void install(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.activityInfo != null) {
            launcher = info.activityInfo.packageName;
        }
    }

    public static boolean send(Context context, Intent intent) {
        try {
            BroadcastUtils.sendToReceivers(context, intent);
            return true;
        } catch (ShortcutBadgeException e) {
            return false;
        }
    }
}
