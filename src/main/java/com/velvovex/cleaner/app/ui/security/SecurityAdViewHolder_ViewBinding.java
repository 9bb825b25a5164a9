/*
 * Butter Knife binding that fills the holder's ad container field from the item view and clears it
 * again on unbind.
 */
package com.velvovex.cleaner.app.ui.security;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class SecurityAdViewHolder_ViewBinding implements Unbinder {
  private SecurityAdViewHolder target;

  @UiThread
  public SecurityAdViewHolder_ViewBinding(SecurityAdViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the item view has no view with this id or it is not a LinearLayout.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.od, StringDecryptor.decrypt(""), LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityAdViewHolder target = this.target;
    // unbind works once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.mAdContainer = null;
  }
}
