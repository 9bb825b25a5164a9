package com.velvovex.cleaner.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

/**
 * Binding implementation for HomeFragment
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  private View clickView9;

  private View clickView10;

  private View clickView11;

  private View clickView12;

  private View clickView13;

  private View clickView14;

  private View clickView1;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    this.target = fragment;

    fragment.mainAnim = Utils.findRequiredViewAsType(source, R.id.p2, StringDecryptor.decrypt(""), LottieAnimationView.class);
    fragment.cleanBtn = Utils.findRequiredViewAsType(source, R.id.a1n, StringDecryptor.decrypt(""), TextView.class);
    fragment.mAdContainer = Utils.findRequiredViewAsType(source, R.id.bw, StringDecryptor.decrypt(""), ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.al, StringDecryptor.decrypt(""));
    fragment.mMitaRex = Utils.castView(view, R.id.al, StringDecryptor.decrypt(""), LinearLayout.class);
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.at, StringDecryptor.decrypt(""));
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ax, StringDecryptor.decrypt(""));
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b9, StringDecryptor.decrypt(""));
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ak, StringDecryptor.decrypt(""));
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai, StringDecryptor.decrypt(""));
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.au, StringDecryptor.decrypt(""));
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b0, StringDecryptor.decrypt(""));
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b1, StringDecryptor.decrypt(""));
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b7, StringDecryptor.decrypt(""));
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aj, StringDecryptor.decrypt(""));
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bf, StringDecryptor.decrypt(""));
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_, StringDecryptor.decrypt(""));
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bc, StringDecryptor.decrypt(""));
    clickView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        fragment.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
    this.target = null;

    target.mainAnim = null;
    target.cleanBtn = null;
    target.mAdContainer = null;
    target.mMitaRex = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
    clickView14.setOnClickListener(null);
    clickView14 = null;
  }
}
