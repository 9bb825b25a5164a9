/*
 * Wraps PackageManager.queryBroadcastReceivers to check for, list and deliver to the broadcast
 * receivers that match an intent. sendToReceivers resolves the receivers through queryReceivers
 * and then sends each matching package its own package-targeted copy of the intent.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.Collections;
import java.util.List;

public class BroadcastUtils {

    public static boolean hasReceiver(Context context, Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null list and an empty list both mean there is no receiver.
        if (receivers != null && receivers.size() > 0) {
            return true;
        }
        return false;
    }

    public static List<ResolveInfo> queryReceivers(Context context, Intent intent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (resolveInfo == null) {
            // Returning an empty list instead of null lets callers size and iterate the result
            // without a null check.
            return Collections.emptyList();
        }
        return resolveInfo;
    }

    public static void sendToReceivers(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> receivers = queryReceivers(context, intent);

        int receiverCount = receivers.size();
        // Zero receivers raises ShortcutBadgeException, so callers learn that the broadcast would
        // have reached nobody.
        if (receiverCount == 0) throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        for (ResolveInfo resolveInfo : receivers) {
            // Each receiver gets a fresh copy, so the setPackage call for one app does not carry
            // over to the next send.
            Intent specificIntent = new Intent(intent);
            if (resolveInfo != null) {
                specificIntent.setPackage(resolveInfo.activityInfo.packageName);
                context.sendBroadcast(specificIntent);
            }
        }
    }
}
