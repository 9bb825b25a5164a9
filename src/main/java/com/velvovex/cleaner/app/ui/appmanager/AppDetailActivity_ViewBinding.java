package com.velvovex.cleaner.app.ui.appmanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class AppDetailActivity_ViewBinding implements Unbinder {
    private AppDetailActivity target;

    @UiThread
    public AppDetailActivity_ViewBinding(AppDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
        this.target = target;
        
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.hq, StringDecryptor.decrypt(""), Toolbar.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.jt, StringDecryptor.decrypt(""), FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
        this.target = null;
        
        target.mToolbar = null;
        target.fab = null;
    }
}
