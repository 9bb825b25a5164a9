package com.velvovex.cleaner.app.ui.appsListener.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.log.Logger2;
import bs.analytics.EventTracker;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.utils.PackageUtils;

public class CommonDialogActivity extends BaseActivity {

    private static final String TAG = StringDecryptor.decrypt("");

    public static final String EXTRA_APP_NAME = StringDecryptor.decrypt("") + "app_name";

    public static final String EXTRA_DIALOG_TYPE = StringDecryptor.decrypt("") + "dialog_type";

    public static final String DIALOG_TYPE_INSTALL = StringDecryptor.decrypt("") + "install";

    public static final String DIALOG_TYPE_UNINSTALL = StringDecryptor.decrypt("") + "uninstall";

    DialogFragment mDialog;

    String mDialogType;

    String mInstallAppName;

    private void showAppInstallDialog(){
        if (!PackageUtils.isActivityDestroyed(this)) {
            try {
                EventTracker.logEvent(this, StringDecryptor.decrypt(""));
                FragmentManager fm = getSupportFragmentManager();
                mDialog = AppInstallDialog.newInstance(mInstallAppName);
                mDialog.show(fm, StringDecryptor.decrypt(""));
            } catch (Exception e) {
                Logger2.log(TAG, StringDecryptor.decrypt("") + e.toString());
                mDialog = null;
            }
        }
    }

    private void showAppUnInstallDialog(){
        if (!PackageUtils.isActivityDestroyed(this)) {
            try {
                EventTracker.logEvent(this, StringDecryptor.decrypt(""));
                FragmentManager fm = getSupportFragmentManager();
                mDialog = AppUnInstallDialog.newInstance(mInstallAppName);
                mDialog.show(fm, StringDecryptor.decrypt(""));
            } catch (Exception e) {
                Logger2.log(TAG, StringDecryptor.decrypt("") + e.toString());
                mDialog = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (Build.VERSION.SDK_INT == 26) {
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
        }


        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null) {
            mDialogType = intent.getStringExtra(EXTRA_DIALOG_TYPE);
            if (intent.hasExtra(EXTRA_APP_NAME)) {
                mInstallAppName = intent.getStringExtra(EXTRA_APP_NAME);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!PackageUtils.isActivityDestroyed(this) && mDialog == null) {
            if (DIALOG_TYPE_INSTALL.equals(mDialogType)) {
                showAppInstallDialog();
            } else if (DIALOG_TYPE_UNINSTALL.equals(mDialogType)) {
                showAppUnInstallDialog();
            }
        }
    }
}
