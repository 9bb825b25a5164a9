package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class ClipboardDataHolder_ViewBinding implements Unbinder {
  private ClipboardDataHolder target;

  @UiThread
  public ClipboardDataHolder_ViewBinding(ClipboardDataHolder target, View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.nl, StringDecryptor.decrypt(""), ImageView.class);
    target.tv_clipText = Utils.findRequiredViewAsType(source, R.id.a1o, StringDecryptor.decrypt(""), TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.a20, StringDecryptor.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardDataHolder target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.iv_select = null;
    target.tv_clipText = null;
    target.tv_time = null;
  }
}
