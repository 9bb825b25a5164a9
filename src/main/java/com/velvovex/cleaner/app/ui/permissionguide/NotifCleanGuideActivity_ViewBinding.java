/*
 * Binds NotifCleanGuideActivity's toolbar, allow button, animation view and result text by id into
 * the activity's fields, each as a required view; unbind clears all four. No click listeners are
 * attached here, because the allow button's listener is set in initView.
 */
package com.velvovex.cleaner.app.ui.permissionguide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class NotifCleanGuideActivity_ViewBinding implements Unbinder {
  private NotifCleanGuideActivity target;

  @UiThread
  public NotifCleanGuideActivity_ViewBinding(NotifCleanGuideActivity target) {
    // Delegates with the window's decor view as the search root, so the binding must follow
    // setContentView, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifCleanGuideActivity_ViewBinding(NotifCleanGuideActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view has a different type; the
    // string argument is passed to that lookup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    target.allowBtn = Utils.findRequiredViewAsType(source, R.id.f1, StringDecryptor.decrypt(""), Button.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.qv, StringDecryptor.decrypt(""), LottieAnimationView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.a1_, StringDecryptor.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifCleanGuideActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    // Clearing the four fields is all that unbinding does, as no listeners were attached.
    target.toolbar = null;
    target.allowBtn = null;
    target.animationView = null;
    target.tvResult = null;
  }
}
