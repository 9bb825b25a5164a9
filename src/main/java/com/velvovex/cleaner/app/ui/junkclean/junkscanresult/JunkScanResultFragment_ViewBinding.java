package com.velvovex.cleaner.app.ui.junkclean.junkscanresult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class JunkScanResultFragment_ViewBinding implements Unbinder {
  private JunkScanResultFragment target;

  private View cleanBtnView;

  @UiThread
  public JunkScanResultFragment_ViewBinding(final JunkScanResultFragment fragment, View source) {
    this.target = fragment;

    fragment.mJunkSizeTextView = Utils.findRequiredViewAsType(source, R.id.l1, StringDecryptor.decrypt(""), TextView.class);
    fragment.mJunkSizeUnitTextView = Utils.findRequiredViewAsType(source, R.id.l2, StringDecryptor.decrypt(""), TextView.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sp, StringDecryptor.decrypt(""), RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.i2, StringDecryptor.decrypt(""));
    fragment.mJunkCleanBtn = Utils.castView(view, R.id.i2, StringDecryptor.decrypt(""), TextView.class);
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCleanClick(p0);
      }
    });
    fragment.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.l0, StringDecryptor.decrypt(""), RelativeLayout.class);
    fragment.mCleanAnim = Utils.findRequiredViewAsType(source, R.id.fz, StringDecryptor.decrypt(""), LottieAnimationView.class);
    fragment.mListLayout = Utils.findRequiredViewAsType(source, R.id.om, StringDecryptor.decrypt(""), ViewGroup.class);
    fragment.mTvAccelerate = Utils.findRequiredViewAsType(source, R.id.a0q, StringDecryptor.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkScanResultFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.mJunkSizeTextView = null;
    target.mJunkSizeUnitTextView = null;
    target.mRecyclerView = null;
    target.mJunkCleanBtn = null;
    target.mHeaderContainer = null;
    target.mCleanAnim = null;
    target.mListLayout = null;
    target.mTvAccelerate = null;

    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
  }
}
