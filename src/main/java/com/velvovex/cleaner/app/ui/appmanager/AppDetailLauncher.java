package com.velvovex.cleaner.app.ui.appmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/** Opens the system's uninstall screen for an app, and the app manager's detail screen. */
public class AppDetailLauncher {
    public static final int REQUEST_UNINSTALL = 1;

    /** Asks the system to uninstall the app; an activity gets the result under REQUEST_UNINSTALL. */
    public static void launch(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.fromParts("package", packageName, null));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_UNINSTALL);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens AppDetailActivity for the app. */
    public static void show(FragmentActivity activity, String packageName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AppDetailActivity.class);
        intent.putExtra(AppDetailFragment.KEY_APP_PACKAGENAME, packageName);
        activity.startActivity(intent);
    }
}
