package com.velvovex.cleaner.app.ui.splash;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.permission.PermissionUI;
import com.velvovex.cleaner.utils.PackageUtils;

import java.util.List;

/** After the privacy screen's permission request, the fragment's screen goes on to the main screen. */
public class PrivacyPermissionCallback implements PermissionUI.PermissionListener {
    private final Fragment fragment;

    public PrivacyPermissionCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsResult(List<String> grantedList, List<String> deniedList, boolean respectAlwaysDeniedOptions) {
        FragmentActivity activity = fragment.getActivity();
        if (PackageUtils.isActivityDestroyed(activity)) return;
        activity.startActivity(new Intent(activity, PowerMainActivity.class));
        activity.finish();
    }
}
