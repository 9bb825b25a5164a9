package com.velvovex.cleaner.app.ui.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class PrivacyConfirmActivity_ViewBinding implements Unbinder {
    private PrivacyConfirmActivity target;

    private View openBtnView;
    private View adNoticeView;
    private View scanResultOpenBtnView;
    private View skipView;

    @UiThread
    public PrivacyConfirmActivity_ViewBinding(PrivacyConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyConfirmActivity_ViewBinding(final PrivacyConfirmActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.r6, StringDecryptor.decrypt(""));
        target.openBtn = Utils.castView(view, R.id.r6, StringDecryptor.decrypt(""), TextView.class);
        openBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            { target.onClick(p0);
            }
        });
        target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.ru, StringDecryptor.decrypt(""), LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bp, StringDecryptor.decrypt(""));
        target.adNotice = Utils.castView(view, R.id.bp, StringDecryptor.decrypt(""), TextView.class);
        adNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            { target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wg, StringDecryptor.decrypt(""));
        target.scanResultOpenBtn = Utils.castView(view, R.id.wg, StringDecryptor.decrypt(""), TextView.class);
        scanResultOpenBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            { target.onClick(p0);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.fr, StringDecryptor.decrypt(""), AppCompatCheckBox.class);
        target.continueTip = Utils.findRequiredViewAsType(source, R.id.gm, StringDecryptor.decrypt(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.xo, StringDecryptor.decrypt(""));
        target.skip = Utils.castView(view, R.id.xo, StringDecryptor.decrypt(""), TextView.class);
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            { target.onClick(p0);
            }
        });
        target.junkSize = Utils.findRequiredViewAsType(source, R.id.nw, StringDecryptor.decrypt(""), TextView.class);
        target.junkScanningView = Utils.findRequiredViewAsType(source, R.id.nv, StringDecryptor.decrypt(""), LottieAnimationView.class);
        target.privacyConfirmLayout = Utils.findRequiredViewAsType(source, R.id.rt, StringDecryptor.decrypt(""), ViewGroup.class);
        target.actStartScanningLayout = Utils.findRequiredViewAsType(source, R.id.af, StringDecryptor.decrypt(""), ViewGroup.class);
        target.actStartScanResultLayout = Utils.findRequiredViewAsType(source, R.id.ag, StringDecryptor.decrypt(""), ViewGroup.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.s4, StringDecryptor.decrypt(""), ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
        this.target = null;

        target.openBtn = null;
        target.privacyLayout = null;
        target.adNotice = null;
        target.scanResultOpenBtn = null;
        target.checkBox = null;
        target.continueTip = null;
        target.skip = null;
        target.junkSize = null;
        target.junkScanningView = null;
        target.privacyConfirmLayout = null;
        target.actStartScanningLayout = null;
        target.actStartScanResultLayout = null;
        target.progressbar = null;

        openBtnView.setOnClickListener(null);
        openBtnView = null;
        adNoticeView.setOnClickListener(null);
        adNoticeView = null;
        scanResultOpenBtnView.setOnClickListener(null);
        scanResultOpenBtnView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
