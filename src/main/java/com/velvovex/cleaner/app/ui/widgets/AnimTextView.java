package com.velvovex.cleaner.app.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that counts a number from one value to another, shown after a prefix. */
public class AnimTextView extends AppCompatTextView {

    private ValueAnimator animator;

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextWithNumberAnim(String prefix, int from, int to, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setText(prefix + animation.getAnimatedValue()));
        animator.start();
    }
}
