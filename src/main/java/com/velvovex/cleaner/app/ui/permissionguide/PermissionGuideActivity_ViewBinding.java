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

public class PermissionGuideActivity_ViewBinding implements Unbinder {
    private PermissionGuideActivity target;

    private View view7f0a00d4;
    private View view7f0a00ce;

    @UiThread
    public PermissionGuideActivity_ViewBinding(PermissionGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
        this.target = target;

        View view;
        target.tv_topMsg1 = Utils.findRequiredViewAsType(source, R.id.a21, StringDecryptor.decrypt(""), TextView.class);
        target.tv_topMsg2 = Utils.findRequiredViewAsType(source, R.id.a22, StringDecryptor.decrypt(""), TextView.class);
        target.tv_bottomMsg1 = Utils.findRequiredViewAsType(source, R.id.a1l, StringDecryptor.decrypt(""), TextView.class);
        target.tv_bottomMsg2 = Utils.findRequiredViewAsType(source, R.id.a1m, StringDecryptor.decrypt(""), TextView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.nn, StringDecryptor.decrypt(""), ImageView.class);
        target.iv_center = Utils.findRequiredViewAsType(source, R.id.ni, StringDecryptor.decrypt(""), ImageView.class);
        view = Utils.findRequiredView(source, R.id.f1, StringDecryptor.decrypt(""));
        view7f0a00d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnableClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, StringDecryptor.decrypt(""));
        view7f0a00ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
        this.target = null;

        target.tv_topMsg1 = null;
        target.tv_topMsg2 = null;
        target.tv_bottomMsg1 = null;
        target.tv_bottomMsg2 = null;
        target.iv_top = null;
        target.iv_center = null;

        view7f0a00d4.setOnClickListener(null);
        view7f0a00d4 = null;
        view7f0a00ce.setOnClickListener(null);
        view7f0a00ce = null;
    }
}
