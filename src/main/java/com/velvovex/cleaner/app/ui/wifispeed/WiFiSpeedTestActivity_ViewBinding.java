package com.velvovex.cleaner.app.ui.wifispeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class WiFiSpeedTestActivity_ViewBinding implements Unbinder {
  private WiFiSpeedTestActivity target;

  private View viewnf;

  private View viewno;

  @UiThread
  public WiFiSpeedTestActivity_ViewBinding(WiFiSpeedTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiSpeedTestActivity_ViewBinding(final WiFiSpeedTestActivity target, View source) {
    this.target = target;

    View view;
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.bk, StringDecryptor.decrypt(""), LinearLayout.class);
    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.a16, StringDecryptor.decrypt(""), TextView.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.a17, StringDecryptor.decrypt(""), TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.a18, StringDecryptor.decrypt(""), TextView.class);
    target.ivWifiStatus = Utils.findRequiredViewAsType(source, R.id.ng, StringDecryptor.decrypt(""), ImageView.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.a1k, StringDecryptor.decrypt(""), TextView.class);
    target.laWifiStatus = Utils.findRequiredViewAsType(source, R.id.o0, StringDecryptor.decrypt(""), LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.nf, StringDecryptor.decrypt(""));
    viewnf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, StringDecryptor.decrypt(""));
    viewno = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFiSpeedTestActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.adContainer = null;
    target.tvNetName = null;
    target.tvNetSpeed = null;
    target.tvNetType = null;
    target.ivWifiStatus = null;
    target.tvWifiStatus = null;
    target.laWifiStatus = null;

    viewnf.setOnClickListener(null);
    viewnf = null;
    viewno.setOnClickListener(null);
    viewno = null;
  }
}
