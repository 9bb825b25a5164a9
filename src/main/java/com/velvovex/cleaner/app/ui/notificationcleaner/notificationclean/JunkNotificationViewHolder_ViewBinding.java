package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class JunkNotificationViewHolder_ViewBinding implements Unbinder {
  private JunkNotificationViewHolder target;

  @UiThread
  public JunkNotificationViewHolder_ViewBinding(JunkNotificationViewHolder target, View source) {
    this.target = target;

    target.mNotificationIcon = Utils.findRequiredViewAsType(source, R.id.qw, StringDecryptor.decrypt(""), ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.r3, StringDecryptor.decrypt(""), TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.qs, StringDecryptor.decrypt(""), TextView.class);
    target.mNotificationTime = Utils.findRequiredViewAsType(source, R.id.r2, StringDecryptor.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkNotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.mNotificationIcon = null;
    target.mTitleView = null;
    target.mContentView = null;
    target.mNotificationTime = null;
  }
}
