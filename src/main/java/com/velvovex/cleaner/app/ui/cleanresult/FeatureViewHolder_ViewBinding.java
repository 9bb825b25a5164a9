package com.velvovex.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeatureViewHolder_ViewBinding implements Unbinder {
  private FeatureViewHolder target;

  @UiThread
  public FeatureViewHolder_ViewBinding(FeatureViewHolder target, View source) {
    this.target = target;

    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.icon, com.velvovex.cleaner.StringDecryptor.decrypt(""), ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.tool.power.sweep.clean.R.id.a1f, com.velvovex.cleaner.StringDecryptor.decrypt(""), TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.tool.power.sweep.clean.R.id.a0v, com.velvovex.cleaner.StringDecryptor.decrypt(""), TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, com.tool.power.sweep.clean.R.id.a0r, com.velvovex.cleaner.StringDecryptor.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(com.velvovex.cleaner.StringDecryptor.decrypt(""));
    this.target = null;

    target.mAppIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAction = null;
  }
}
