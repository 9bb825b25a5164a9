package com.velvovex.cleaner.app.ui.junkclean;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class CleanJunkActivity_ViewBinding implements Unbinder {
  private CleanJunkActivity target;

  @UiThread
  public CleanJunkActivity_ViewBinding(CleanJunkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanJunkActivity_ViewBinding(CleanJunkActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    target.rlWrapper = Utils.findRequiredViewAsType(source, R.id.tg, StringDecryptor.decrypt(""), RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanJunkActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    this.target = null;

    target.mToolbar = null;
    target.rlWrapper = null;
  }
}
