package com.velvovex.cleaner.app.ui.junkclean.junkscan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class JunkScanFragment_ViewBinding implements Unbinder {
    private JunkScanFragment target;

    @UiThread
    public JunkScanFragment_ViewBinding(JunkScanFragment target, View source) {
        this.target = target;

        target.mJunkSizeTextView = Utils.findRequiredViewAsType(source, R.id.nw, StringDecryptor.decrypt(""), TextView.class);
        target.mJunkSizeUnitTextView = Utils.findRequiredViewAsType(source, R.id.nx, StringDecryptor.decrypt(""), TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, androidx.legacy.preference.R.id.recycler_view, StringDecryptor.decrypt(""), RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JunkScanFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        this.target = null;

        target.mJunkSizeTextView = null;
        target.mJunkSizeUnitTextView = null;
        target.mRecyclerView = null;
    }
}
