package com.velvovex.cleaner.app.ui.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.d6, StringDecryptor.decrypt(""), TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.s4, StringDecryptor.decrypt(""), ProgressBar.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.y6, StringDecryptor.decrypt(""), LottieAnimationView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.tj, StringDecryptor.decrypt(""), ViewGroup.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.dz, StringDecryptor.decrypt(""), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.appName = null;
    target.progressbar = null;
    target.lottieAnimationView = null;
    target.rootLayout = null;
    target.bgImage = null;
  }
}
