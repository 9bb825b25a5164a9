/*
 * Binds DoneResultActivity's fields to views found by id under a root view and routes clicks on
 * the close button to the activity's onClick. unbind clears every bound field and the click
 * listener, and it may be called only once.
 */
package com.velvovex.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class DoneResultActivity_ViewBinding implements Unbinder {

  private DoneResultActivity target;

  private View closeBtnView;

  @UiThread
  public DoneResultActivity_ViewBinding(DoneResultActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneResultActivity_ViewBinding(final DoneResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing under source or the view has a different
    // class.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.ti,
        StringDecryptor.decrypt(""), LinearLayout.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.e6,
        StringDecryptor.decrypt(""), RelativeLayout.class);
    target.mIcYes = Utils.findRequiredViewAsType(source, R.id.m6,
        StringDecryptor.decrypt(""), LottieAnimationView.class);
    target.mScanResult = Utils.findRequiredViewAsType(source, R.id.wc,
        StringDecryptor.decrypt(""), TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a06,
        StringDecryptor.decrypt(""), Toolbar.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, androidx.legacy.preference.R.id.recycler_view,
            StringDecryptor.decrypt(""), RecyclerView.class);
    // The view is found and cast in two steps so that the plain View is kept in closeBtnView,
    // where unbind removes its listener.
    View view = Utils.findRequiredView(source, R.id.ga, StringDecryptor.decrypt(""));
    target.close_btn = Utils.castView(view, R.id.ga, StringDecryptor.decrypt(""), ImageView.class);
    closeBtnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so onClick
    // runs once per burst.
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
    DoneResultActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if(target == null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    this.target = null;

    target.mRootContainer = null;
    target.mInfoContainer = null;
    target.mIcYes = null;
    target.mScanResult = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.close_btn = null;

    // Clearing the listener stops the close button from keeping a reference to the activity after
    // unbind.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
