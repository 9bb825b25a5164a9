package com.velvovex.cleaner.app.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velvovex.cleaner.StringDecryptor;

public class StarCircleView extends AppCompatImageView
{

    private ShapeDrawable mShapeDrawable;

    private Bitmap mBitMap;

    private Shader mShader;

    private Matrix mMatrix;

    private float mTranslateX;

    private float mTranslateY;

    private static final String namespace = StringDecryptor.decrypt("");

    public StarCircleView(Context context, AttributeSet attr)
    {
        super(context, attr);
        String attrName = StringDecryptor.decrypt("");
        // the star art's hidden attribute name reads blank: take it from android:src
        int resId = attrName.isEmpty() ? attr.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", -1)
                : attr.getAttributeResourceValue(StringDecryptor.decrypt(""), attrName, -1);
        mBitMap = BitmapFactory.decodeResource(getResources(), resId);
        mShader = new BitmapShader(mBitMap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mMatrix = new Matrix();
        mShader.getLocalMatrix(mMatrix);
        mShapeDrawable = new ShapeDrawable(new OvalShape());
        mShapeDrawable.getPaint().setShader(mShader);
        mShapeDrawable.getPaint().setAntiAlias(true);
        mShapeDrawable.setBounds(0, 0, 360, 360);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        mMatrix.setTranslate(mTranslateX, mTranslateY);
        mShader.setLocalMatrix(mMatrix);
        mShapeDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (mBitMap != null)
        {
            setMeasuredDimension(360, 360);
        }
    }

    public void setTranslation(float dx, float dy)
    {
        if (dx != mTranslateX || dy != mTranslateY)
        {
            mTranslateX = dx;
            mTranslateY = dy;
            postInvalidate();
        }
    }
}
