package com.velvovex.cleaner.app.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.main.view.BottomNavigationBar;
import com.tool.power.sweep.clean.R;

public class PowerMainActivity_ViewBinding implements Unbinder {
  private PowerMainActivity target;

  @UiThread
  public PowerMainActivity_ViewBinding(PowerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerMainActivity_ViewBinding(PowerMainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.a2o, StringDecryptor.decrypt(""), ViewPager.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.ec, StringDecryptor.decrypt(""), BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerMainActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.viewPager = null;
    target.bottomNavigationBar = null;
  }
}
