package com.velvovex.cleaner.app.ui.widgets;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velvovex.cleaner.R;

public class ScanningAnimatorView extends View implements ValueAnimator.AnimatorUpdateListener {
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;

    private int lineThickness;
    private int lineColor;
    private int fillColor;

    private int scanPosition;
    private Paint paint;
    ValueAnimator scanAnimator;

    private Path clipPath;

    private boolean animating = false;

    public ScanningAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.ScanningAnimatorView, 0, 0);
        try {
            Drawable drawable = ta.getDrawable(2);
            if (drawable != null && drawable.getCurrent() instanceof BitmapDrawable) {
                topBitmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
            } else {
                topBitmap = null;
            }

            drawable = ta.getDrawable(0);
            if (drawable != null && drawable.getCurrent() instanceof BitmapDrawable) {
                bottomBitmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
            } else {
                bottomBitmap = null;
            }

            lineThickness = ta.getDimensionPixelSize(4, 2);
            lineColor = ta.getColor(3, 0xffffffff);
            fillColor = ta.getColor(1, Color.argb(0x1f, 0xff, 0xff, 0xff));
        } finally {
            ta.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        clipPath = new Path();

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scanPosition = (int) animation.getAnimatedValue();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cw = getWidth();
        int ch = getHeight();

        int bh = topBitmap.getHeight();
        int bw = topBitmap.getWidth();

        int top = (ch - bh) / 2;
        int left = (cw - bw) / 2;

        paint.setColor(fillColor);
        canvas.drawRect(0, scanPosition, cw, ch, paint);
        paint.setColor(lineColor);
        canvas.drawLine(0, scanPosition, cw, scanPosition, paint);

        if (scanPosition < top) {
            canvas.drawBitmap(topBitmap, left, top, null);
        } else if (scanPosition > (ch - top)) {
            canvas.drawBitmap(bottomBitmap, left, top, null);
        } else {
            // part of the image above the scan line
            canvas.save();
            clipPath.reset();
            clipPath.moveTo(left, top);
            clipPath.lineTo(left + bw, top);
            clipPath.lineTo(left + bw, scanPosition);
            clipPath.lineTo(left, scanPosition);
            clipPath.close();
            canvas.clipPath(clipPath);
            canvas.drawBitmap(bottomBitmap, left, top, null);
            canvas.restore();

            // part of the image below the scan line
            canvas.save();
            clipPath.reset();
            clipPath.moveTo(left, scanPosition);
            clipPath.lineTo(left + bw, scanPosition);
            clipPath.lineTo(left + bw, ch - top);
            clipPath.lineTo(left, ch - top);
            clipPath.close();
            canvas.clipPath(clipPath);
            canvas.drawBitmap(topBitmap, left, top, null);
            canvas.restore();
        }
    }

    public void startAnim() {
        if (!animating) {
            int height = getHeight();

            scanAnimator = ValueAnimator.ofObject(new IntEvaluator(), height - lineThickness/2, lineThickness/2);
            scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setDuration(1200);
            scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scanAnimator.addUpdateListener(this);
            scanAnimator.start();

            animating = true;
        }
    }

    public void stopAnim() {
        if (animating) {
            scanAnimator.removeUpdateListener(this);
            scanAnimator.end();
            postInvalidate();

            animating = false;
        }
    }
}
