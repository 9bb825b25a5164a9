package com.velvovex.cleaner.app.ui.featureguide.feature;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class IntFeatureGuideActivity_ViewBinding implements Unbinder {
  private IntFeatureGuideActivity target;

  private View cleanView;

  private View closeView;

  @UiThread
  public IntFeatureGuideActivity_ViewBinding(IntFeatureGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntFeatureGuideActivity_ViewBinding(final IntFeatureGuideActivity target, View source) {
    this.target = target;

    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.a1c, StringDecryptor.decrypt(""), TextView.class);
    target.rlApps = Utils.findRequiredViewAsType(source, R.id.te, StringDecryptor.decrypt(""), RecyclerView.class);
    target.laContent = Utils.findRequiredViewAsType(source, R.id.m4, StringDecryptor.decrypt(""), LottieAnimationView.class);
    View view = Utils.findRequiredView(source, R.id.a1d, StringDecryptor.decrypt(""));
    target.tvSure = Utils.castView(view, R.id.a1d, StringDecryptor.decrypt(""), TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCleanClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a1f, StringDecryptor.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.ga, StringDecryptor.decrypt(""));
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntFeatureGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.tvSubTitle = null;
    target.rlApps = null;
    target.laContent = null;
    target.tvSure = null;
    target.tvTitle = null;

    cleanView.setOnClickListener(null);
    cleanView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
