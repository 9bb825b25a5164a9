package com.velvovex.cleaner.app.ui.junkclean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;

public class JunkScanViewHolder_ViewBinding implements Unbinder {
    private JunkScanViewHolder target;

    @UiThread
    public JunkScanViewHolder_ViewBinding(JunkScanViewHolder target, View source) {
        this.target = target;

        target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.icon, StringDecryptor.decrypt(""), ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, StringDecryptor.decrypt(""), TextView.class);
        target.mYesImage = Utils.findRequiredViewAsType(source, com.tool.power.sweep.clean.R.id.a3c, StringDecryptor.decrypt(""), ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.tool.power.sweep.clean.R.id.rw, StringDecryptor.decrypt(""), ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JunkScanViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        this.target = null;

        target.mAppIcon = null;
        target.mTitle = null;
        target.mYesImage = null;
        target.mProgressBar = null;
    }
}
