/*
 * Requests Android runtime permissions through a helper activity and reports the outcome through
 * one static listener. Callers use requestPermissions, which stores the listener, drops
 * permissions already granted and starts this activity with the remaining names in an extra. If
 * nothing is left to ask for, the listener is called at once and no activity starts. onCreate
 * reads that list and asks the system, then onRequestPermissionsResult sorts each permission into
 * granted or denied by checking it again, calls the listener and finishes. Because the listener is
 * static, a later call with a non-null listener replaces it for every request still open.
 */
package com.velvovex.cleaner.app.ui.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvovex.cleaner.StringDecryptor;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionUI extends FragmentActivity {
    public static final String EXTRA_PERMISSIONS = StringDecryptor.decrypt("");
    public static final String EXTRA_REQTYPE = StringDecryptor.decrypt("");
    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code still
     * finishes the activity, but reports two empty lists.
     */
    private static final int REQUESTCODE = 291;
    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * Shared by all requests and kept after the activity finishes; passing a null listener to
     * requestPermissions keeps the previous one rather than clearing it.
     */
    private static PermissionListener sOnPermissionListener;
    /**
     * Filled from the launch intent in onCreate; it stays null when the intent or the extra is
     * absent.
     */
    private List<String> mPermissionList = null;

    /**
     * Shorthand that reports with the listener's third argument set to false.
     */
    private void finishActivity(List<String> grantedList, List<String> deniedList) {
        finishActivity(grantedList, deniedList, false);
    }

    public static PermissionListener getPermissionListener() {
        return sOnPermissionListener;
    }

    public static boolean permissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context context, List<String> permissionStringList) {
        requestPermissions(context, permissionStringList, null);
    }

    public static void setOnPermissionListener(PermissionListener onPermissionListener) {
        sOnPermissionListener = onPermissionListener;
    }

    @Override
    public void finish() {
        // The transition is turned off right after finishing, so closing this helper shows no exit
        // animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mPermissionList = intent.getStringArrayListExtra(EXTRA_PERMISSIONS);
        }
        List<String> list = mPermissionList;
        boolean noPermission = false;
        // An absent or empty list means there is nothing to ask, so the listener gets null lists
        // and the activity closes at once.
        if (list == null || list.isEmpty()) {
            finishActivity(null, null);
            return;
        }
        String[] permissions = new String[mPermissionList.size()];
        mPermissionList.toArray(permissions);
        // Any throwable from the request, Errors included, is caught so the listener is still told
        // and the activity closes instead of crashing.
        try {
            ActivityCompat.requestPermissions(this, permissions, REQUESTCODE);
        } catch (Exception | Error e) {
            noPermission = true;
        }
        if (noPermission) {
            finishActivity(null, null);
        }
        // Goes through the override below, which catches and logs any failure to lock portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both lists start empty, so on every path through this method the listener receives
        // non-null lists, even when no permission was sorted.
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        if (requestCode == REQUESTCODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // grantResults is not read; each permission is queried again, so the lists reflect
                // the grant state at the moment the result arrives.
                for (String perm : permissions) {
                    if (checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
                        grantedList.add(perm);
                    } else if (checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED) {
                        deniedList.add(perm);
                    }
                }
                finishActivity(grantedList, deniedList);
                return;
            }
            finishActivity(grantedList, deniedList);
            return;
        }
        finishActivity(grantedList, deniedList);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Anything thrown by the platform call is logged and swallowed, so a failed orientation
        // request does not end the activity.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception | Error e) {
            Log.e(TAG, StringDecryptor.decrypt("") + e);
        }
    }

    private void finishActivity(List<String> grantedList, List<String> deniedList, boolean ignored) {
        // The listener runs before finish, while this activity is still alive; the boolean is
        // passed through as its third argument.
        if (getPermissionListener() != null) {
            getPermissionListener().onPermissionsResult(grantedList, deniedList, ignored);
        }
        finish();
    }

    /**
     * Example: asked for A and B with A already granted, only B goes into the extra; with both
     * granted, the listener gets an empty granted list and a null denied list and no activity
     * starts.
     */
    public static void requestPermissions(Context context, List<String> permissionStringList, PermissionListener listener) {
        if (listener != null) {
            setOnPermissionListener(listener);
        }

        // A null context or a null or empty list is answered at once with two null lists.
        if (context == null || permissionStringList == null || permissionStringList.isEmpty()) {
            if (getPermissionListener() != null) {
                getPermissionListener().onPermissionsResult(null, null, false);
            }
            return;
        }

        Intent intent = new Intent(context, PermissionUI.class);
        // Restricts the intent to this app's own package.
        intent.setPackage(context.getPackageName());

        List<String> needRequestPermissionList = new ArrayList<>(permissionStringList.size());
        for (String permission : permissionStringList) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }

        if (needRequestPermissionList.isEmpty()) {
            if (getPermissionListener() != null) {
                getPermissionListener().onPermissionsResult(needRequestPermissionList, null, false);
            }
            return;
        }

        try {
            // The cast holds because the list was created as an ArrayList above; if the start
            // throws, every permission still missing is reported as denied.
            intent.putStringArrayListExtra(EXTRA_PERMISSIONS, (ArrayList<String>) needRequestPermissionList);
            startActivityFromContext(context, intent);
        } catch (Exception e) {
            if (getPermissionListener() != null) {
                getPermissionListener().onPermissionsResult(null, needRequestPermissionList, false);
            }
        }
    }

    // Logs the call for SafeDK, then starts the activity if an intent is given.
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Either list may be null on the early exits; every path in this class passes false as the
     * third argument.
     */
    public interface PermissionListener {
        void onPermissionsResult(List<String> grantedList, List<String> deniedList, boolean respectAlwaysDeniedOptions);
    }
}
