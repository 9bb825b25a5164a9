package com.velvovex.cleaner.app.ui.applock.gui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public abstract class AnimatedDialog extends Dialog {

    protected AnimatorSet showAnimator;
    protected AnimatorSet hideAnimator;
    protected int dialogWidth;
    protected float widthRatio = 1;
    protected Context context;
    protected DisplayMetrics displayMetrics;

    public AnimatedDialog(Context context) {
        super(context, R.style.fc);
        this.context = context;
    }

    @Override
    public void dismiss() {
        hideAnimator = createHideAnimator();
        if (hideAnimator == null) {
            dismissDirectly();
            return;
        }
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismissDirectly();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                dismissDirectly();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hideAnimator.start();
    }

    public void dismissDirectly(){
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();

        widthRatio = getWidthRatio();
        if (widthRatio == 0) {
            dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            dialogWidth = (int) (displayMetrics.widthPixels * widthRatio);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dialogWidth;
        window.setAttributes(params);

        showAnimator = createShowAnimator();
        if (showAnimator != null) {
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    dismissDirectly();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            showAnimator.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutRes = getLayoutResId();
        if (layoutRes > 0) {
            setContentView(layoutRes);
            displayMetrics = context.getResources().getDisplayMetrics();
            // 初始化界面控件
            initViews();
        } else {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract AnimatorSet createShowAnimator();

    protected abstract AnimatorSet createHideAnimator();

    protected abstract float getWidthRatio();
}
