package com.velvovex.cleaner.app.ui.permissionguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class PermissionGuideDialog_ViewBinding implements Unbinder {
    private PermissionGuideDialog target;

    private View view7f0a00ce;
    private View view7f0a00d4;

    @UiThread
    public PermissionGuideDialog_ViewBinding(final PermissionGuideDialog target, View source) {
        this.target = target;

        View view;
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.nn, StringDecryptor.decrypt(""), ImageView.class);
        target.tv_msg1 = Utils.findRequiredViewAsType(source, R.id.a1u, StringDecryptor.decrypt(""), TextView.class);
        target.tv_msg2 = Utils.findRequiredViewAsType(source, R.id.a1v, StringDecryptor.decrypt(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, StringDecryptor.decrypt(""));
        view7f0a00ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.f1, StringDecryptor.decrypt(""));
        view7f0a00d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnableClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
        this.target = null;

        target.iv_top = null;
        target.tv_msg1 = null;
        target.tv_msg2 = null;

        view7f0a00ce.setOnClickListener(null);
        view7f0a00ce = null;
        view7f0a00d4.setOnClickListener(null);
        view7f0a00d4 = null;
    }
}
