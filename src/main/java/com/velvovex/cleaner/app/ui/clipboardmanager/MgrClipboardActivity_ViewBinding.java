package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class MgrClipboardActivity_ViewBinding implements Unbinder {
  private MgrClipboardActivity target;

  private View selectAllView;

  private View deleteView;

  @UiThread
  public MgrClipboardActivity_ViewBinding(MgrClipboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgrClipboardActivity_ViewBinding(final MgrClipboardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    target.dataHeader = Utils.findRequiredViewAsType(source, R.id.hb, StringDecryptor.decrypt(""), LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nm, StringDecryptor.decrypt(""));
    target.iv_selectAll = Utils.castView(view, R.id.nm, StringDecryptor.decrypt(""), ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, androidx.legacy.preference.R.id.recycler_view, StringDecryptor.decrypt(""), RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ez, StringDecryptor.decrypt(""));
    target.btn_delete = Utils.castView(view, R.id.ez, StringDecryptor.decrypt(""), Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.i8, StringDecryptor.decrypt(""), LinearLayout.class);
    target.tv_clipboard_empty = Utils.findRequiredViewAsType(source, R.id.a1p, StringDecryptor.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrClipboardActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.toolbar = null;
    target.dataHeader = null;
    target.iv_selectAll = null;
    target.recyclerView = null;
    target.btn_delete = null;
    target.emptyContainer = null;
    target.tv_clipboard_empty = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
