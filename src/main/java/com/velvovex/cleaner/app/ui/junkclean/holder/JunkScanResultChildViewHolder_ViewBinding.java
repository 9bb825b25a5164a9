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

public class JunkScanResultChildViewHolder_ViewBinding implements Unbinder {
    private JunkScanResultChildViewHolder target;

    @UiThread
    public JunkScanResultChildViewHolder_ViewBinding(JunkScanResultChildViewHolder target, View source) {
        this.target = target;

        target.mJunkIcon = Utils.findRequiredViewAsType(source, R.id.nr, StringDecryptor.decrypt(""), ImageView.class);
        target.mJunkName = Utils.findRequiredViewAsType(source, R.id.ns, StringDecryptor.decrypt(""), TextView.class);
        target.mJunkSize = Utils.findRequiredViewAsType(source, R.id.nw, StringDecryptor.decrypt(""), TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.fr, StringDecryptor.decrypt(""), AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JunkScanResultChildViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        this.target = null;

        target.mJunkIcon = null;
        target.mJunkName = null;
        target.mJunkSize = null;
        target.mCheckBox = null;
    }
}
