package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class DetailClipboardActivity_ViewBinding implements Unbinder {
  private DetailClipboardActivity target;

  private View deleteView;

  @UiThread
  public DetailClipboardActivity_ViewBinding(DetailClipboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailClipboardActivity_ViewBinding(final DetailClipboardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.a1r, StringDecryptor.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.ez, StringDecryptor.decrypt(""));
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailClipboardActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.toolbar = null;
    target.tv_detail = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
