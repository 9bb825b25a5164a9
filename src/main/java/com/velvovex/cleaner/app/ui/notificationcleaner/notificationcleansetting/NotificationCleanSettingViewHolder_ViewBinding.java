/*
 * Looks up the icon, name and checkbox views in one settings row and assigns them to the holder's
 * fields, then clears those fields again on unbind.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationcleansetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class NotificationCleanSettingViewHolder_ViewBinding implements Unbinder {
    private NotificationCleanSettingViewHolder target;


    @UiThread
    public NotificationCleanSettingViewHolder_ViewBinding(NotificationCleanSettingViewHolder target, View source) {
        this.target = target;


        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch fails as soon as the holder is built.
        target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.cy, StringDecryptor.decrypt(""), ImageView.class);
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.d6, StringDecryptor.decrypt(""), TextView.class);
        target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.yy, StringDecryptor.decrypt(""), CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotificationCleanSettingViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
        this.target = null;


        target.mAppIcon = null;
        target.mAppName = null;
        target.mSwitchCompat = null;
    }
}
