/*
 * Butter Knife binding for the result activity: it finds the six views the activity uses by id
 * within the given root view. On unbind it clears each of those fields, so the activity no longer
 * holds references to them after unbind.
 */
package com.velvovex.cleaner.app.ui.security;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class SecurityResultActivity_ViewBinding implements Unbinder {
  private SecurityResultActivity target;

  @UiThread
  public SecurityResultActivity_ViewBinding(SecurityResultActivity target) {
    // Searches the window's decor view, which holds everything the activity set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityResultActivity_ViewBinding(SecurityResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so binding fails at once
    // instead of leaving a null field.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.ti, StringDecryptor.decrypt(""), ViewGroup.class);
    target.mScanResult = Utils.findRequiredViewAsType(source, R.id.wc, StringDecryptor.decrypt(""), TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, androidx.legacy.preference.R.id.recycler_view, StringDecryptor.decrypt(""), RecyclerView.class);
    target.mIcYes = Utils.findRequiredViewAsType(source, R.id.m6, StringDecryptor.decrypt(""), LottieAnimationView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.t0, StringDecryptor.decrypt(""), ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityResultActivity target = this.target;
    // unbind works once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.mRootContainer = null;
    target.mScanResult = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mIcYes = null;
    target.resultLayout = null;
  }
}
