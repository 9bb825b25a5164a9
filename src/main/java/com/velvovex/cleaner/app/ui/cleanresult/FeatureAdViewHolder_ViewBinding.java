/*
 * Binds the holder's ad container by id under the given root view and clears the field again on
 * unbind.
 */
package com.velvovex.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class FeatureAdViewHolder_ViewBinding implements Unbinder {

  private FeatureAdViewHolder target;

  @UiThread
  public FeatureAdViewHolder_ViewBinding(FeatureAdViewHolder target, View source) {
    this.target = target;

    // Throws when no view with this id exists under source or the view found is not a
    // LinearLayout.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.od,
        StringDecryptor.decrypt(""), LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureAdViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if(target == null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    this.target = null;

    target.mAdContainer = null;
  }
}
