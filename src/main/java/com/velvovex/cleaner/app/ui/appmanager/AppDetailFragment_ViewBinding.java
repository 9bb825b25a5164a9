package com.velvovex.cleaner.app.ui.appmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class AppDetailFragment_ViewBinding implements Unbinder {
    private AppDetailFragment target;

    @UiThread
    public AppDetailFragment_ViewBinding(AppDetailFragment target, View source) {
        this.target = target;
        
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.cy, StringDecryptor.decrypt(""), ImageView.class);
        target.appNameView = Utils.findRequiredViewAsType(source, R.id.d6, StringDecryptor.decrypt(""), TextView.class);
        target.versionView = Utils.findRequiredViewAsType(source, R.id.db, StringDecryptor.decrypt(""), TextView.class);
        target.sizeView = Utils.findRequiredViewAsType(source, R.id.da, StringDecryptor.decrypt(""), TextView.class);
        target.packageView = Utils.findRequiredViewAsType(source, R.id.d8, StringDecryptor.decrypt(""), TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.cx, StringDecryptor.decrypt(""), TextView.class);
        target.versionContainer = Utils.findRequiredViewAsType(source, R.id.a2j, StringDecryptor.decrypt(""), LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
        this.target = null;
        
        target.iconImage = null;
        target.appNameView = null;
        target.versionView = null;
        target.sizeView = null;
        target.packageView = null;
        target.dateView = null;
        target.versionContainer = null;
    }
}
