package com.velvovex.cleaner.app.ui.junkclean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class JunkScanResultGroupViewHolder_ViewBinding implements Unbinder {
    private JunkScanResultGroupViewHolder target;

    @UiThread
    public JunkScanResultGroupViewHolder_ViewBinding(JunkScanResultGroupViewHolder target, View source) {
        this.target = target;

        target.mArrow = Utils.findRequiredViewAsType(source, R.id.di, StringDecryptor.decrypt(""), ImageView.class);
        target.mJunkTypeName = Utils.findRequiredViewAsType(source, R.id.ny, StringDecryptor.decrypt(""), TextView.class);
        target.mJunkItemCount = Utils.findRequiredViewAsType(source, R.id.np, StringDecryptor.decrypt(""), TextView.class);
        target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.a0h, StringDecryptor.decrypt(""), TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.fr, StringDecryptor.decrypt(""), AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JunkScanResultGroupViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        this.target = null;

        target.mArrow = null;
        target.mJunkTypeName = null;
        target.mJunkItemCount = null;
        target.mTotalSize = null;
        target.mCheckBox = null;
    }
}
