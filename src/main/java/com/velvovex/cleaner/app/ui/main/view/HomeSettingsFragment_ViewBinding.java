package com.velvovex.cleaner.app.ui.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class HomeSettingsFragment_ViewBinding implements Unbinder {
  private HomeSettingsFragment target;

  @UiThread
  public HomeSettingsFragment_ViewBinding(HomeSettingsFragment target, View source) {
    this.target = target;

    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.bv, StringDecryptor.decrypt(""), LinearLayout.class);
    target.mSpaceTitle = Utils.findRequiredViewAsType(source, R.id.pb, StringDecryptor.decrypt(""), TextView.class);
    target.totalSpace = Utils.findRequiredViewAsType(source, R.id.pa, StringDecryptor.decrypt(""), TextView.class);
    target.mRateUs = Utils.findRequiredViewAsType(source, R.id.sh, StringDecryptor.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.mAdContainer = null;
    target.mSpaceTitle = null;
    target.totalSpace = null;
    target.mRateUs = null;
  }
}
