/*
 * Binds CleanGuideActivity's views. It looks up the allow button into the activity field and gives
 * the close view a debounced click listener that calls onCloseClick, keeping that view so unbind
 * can detach it.
 */
package com.velvovex.cleaner.app.ui.permissionguide;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class CleanGuideActivity_ViewBinding implements Unbinder {
  private CleanGuideActivity target;

  private View closeView;

  @UiThread
  public CleanGuideActivity_ViewBinding(CleanGuideActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanGuideActivity_ViewBinding(final CleanGuideActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a missing or wrongly typed view fails here rather than at first use.
    target.allowBtn = Utils.findRequiredViewAsType(source, R.id.f1, StringDecryptor.decrypt(""), Button.class);
    view = Utils.findRequiredView(source, R.id.ga, StringDecryptor.decrypt(""));
    closeView = view;
    // The debouncing listener drops rapid repeat clicks before calling onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanGuideActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.allowBtn = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
