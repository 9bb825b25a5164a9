package com.velvovex.cleaner.app.ui.featureguide.feature;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class FeatureGuideActivity_ViewBinding implements Unbinder {
  private FeatureGuideActivity target;

  private View cleanView;

  @UiThread
  public FeatureGuideActivity_ViewBinding(FeatureGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureGuideActivity_ViewBinding(final FeatureGuideActivity target, View source) {
    this.target = target;

    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.ti, StringDecryptor.decrypt(""), LinearLayout.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.e6, StringDecryptor.decrypt(""), RelativeLayout.class);
    target.mIcYes = Utils.findRequiredViewAsType(source, R.id.m6, StringDecryptor.decrypt(""), LottieAnimationView.class);
    target.mScanResult = Utils.findRequiredViewAsType(source, R.id.wc, StringDecryptor.decrypt(""), TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.oc, StringDecryptor.decrypt(""), LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.tf, StringDecryptor.decrypt(""), RelativeLayout.class);
    target.ic_content = Utils.findRequiredViewAsType(source, R.id.m4, StringDecryptor.decrypt(""), ImageView.class);
    target.ic_logo = Utils.findRequiredViewAsType(source, R.id.m5, StringDecryptor.decrypt(""), ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a1f, StringDecryptor.decrypt(""), TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.a1c, StringDecryptor.decrypt(""), TextView.class);
    View view = Utils.findRequiredView(source, R.id.a1d, StringDecryptor.decrypt(""));
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCleanClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.mRootContainer = null;
    target.mInfoContainer = null;
    target.mIcYes = null;
    target.mScanResult = null;
    target.mToolbar = null;
    target.linContent = null;
    target.rlContent = null;
    target.ic_content = null;
    target.ic_logo = null;
    target.tvTitle = null;
    target.tvSubTitle = null;

    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
