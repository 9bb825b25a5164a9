/*
 * Looks up three views of a SettingClipboardActivity when constructed and writes them into its
 * fields, then clears those fields again in unbind, following the Butter Knife Unbinder pattern.
 */
package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class SettingClipboardActivity_ViewBinding implements Unbinder {
  private SettingClipboardActivity target;

  @UiThread
  public SettingClipboardActivity_ViewBinding(SettingClipboardActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingClipboardActivity_ViewBinding(SettingClipboardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes Utils throw rather
    // than leave the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    target.tv_clipboardEnableText = Utils.findRequiredViewAsType(source, R.id.a1q, StringDecryptor.decrypt(""), TextView.class);
    target.clipboard_switch = Utils.findRequiredViewAsType(source, R.id.g8, StringDecryptor.decrypt(""), SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingClipboardActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.toolbar = null;
    target.tv_clipboardEnableText = null;
    target.clipboard_switch = null;
  }
}
