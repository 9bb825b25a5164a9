package com.velvovex.cleaner.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars: tapping star n shows n stars lit and reports n to the listener.
 */
public class CustomRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private OnRatingChangeListener onRatingChangeListener;
    private int rating;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STAR_COUNT; i++) {
            final int position = i;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                setRating(position);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(position);
                }
            });
            addView(star);
        }
        setRating(0);
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int position);
    }
}
