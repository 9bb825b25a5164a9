package com.velvovex.cleaner.app.ui.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tool.power.sweep.clean.R;

public class ArcRelativeLayout extends RelativeLayout
{
    private Paint paint;
    private Path path;
    private int bottomInset;
    private int arcDepth;
    private int gradientStartColor;
    private int gradientEndColor;

    public ArcRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, com.velvovex.cleaner.R.styleable.ArcRelativeLayout, 0, 0);
        try
        {
            bottomInset = arr.getDimensionPixelSize(0, 0);
            arcDepth = arr.getDimensionPixelSize(1, 0);
        }
        finally
        {
            arr.recycle();
        }
        gradientStartColor = context.getResources().getColor(R.color.ar);
        gradientEndColor = context.getResources().getColor(R.color.ao);
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (path == null)
        {
            path = new Path();
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(0, height - bottomInset);
            path.cubicTo(0, (float) (height - bottomInset), (float) (width / 3), (float) (height + arcDepth), (float) width, (float) (height - arcDepth));
            path.lineTo(width, 0);
            path.lineTo(0, 0);
            path.close();
        }
        canvas.save();
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
        paint.setShader(new LinearGradient(0, 0, 0, h,
                gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
    }

    public void updateColor(int startColor, int endColor)
    {
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
        if (getHeight() != 0)
        {
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
            invalidate();
        }
    }
}
