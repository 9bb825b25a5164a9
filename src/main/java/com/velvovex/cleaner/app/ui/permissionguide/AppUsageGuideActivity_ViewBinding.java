/*
 * Binds the three views of AppUsageGuideActivity by id from a root view and clears them again in
 * unbind, in the form ButterKnife uses. The one-argument constructor uses the window's decor view
 * as that root. findRequiredViewAsType fails when an id is missing or holds another view type, so
 * any change to the layout must keep these ids and types.
 */
package com.velvovex.cleaner.app.ui.permissionguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class AppUsageGuideActivity_ViewBinding implements Unbinder {
    private AppUsageGuideActivity target;

    @UiThread
    public AppUsageGuideActivity_ViewBinding(AppUsageGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppUsageGuideActivity_ViewBinding(AppUsageGuideActivity target, View source) {
        this.target = target;
        target.allowBtn = Utils.findRequiredViewAsType(source, R.id.f1, StringDecryptor.decrypt(""), TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.tj, StringDecryptor.decrypt(""), ViewGroup.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // unbind may run once; a second call finds target already null and throws
        // IllegalStateException.
        AppUsageGuideActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.allowBtn = null;
            target.mToolbar = null;
            target.rootLayout = null;
            return;
        }
        throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
}
