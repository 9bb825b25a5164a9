package com.velvovex.cleaner.app.ui.appmanager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.power.sweep.clean.R;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public class ManageAppsActivity_ViewBinding implements Unbinder {
    private ManageAppsActivity target;

    @UiThread
    public ManageAppsActivity_ViewBinding(ManageAppsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageAppsActivity_ViewBinding(ManageAppsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a06, decrypt(""), Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.rw, decrypt(""), ProgressBar.class);
        target.unInstallBtn = Utils.findRequiredView(source, R.id.a25, decrypt(""));
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.py, decrypt(""), RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageAppsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(decrypt(""));
        }
        this.target = null;

        target.mToolbar = null;
        target.progressBar = null;
        target.unInstallBtn = null;
        target.mAdContainer = null;
    }
}
