package com.android.newscene.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ShapeUtils {
    /**
     * Gives the view a rounded background: radii are the four corners (top-left, top-right,
     * bottom-right, bottom-left); colours are resource ids; ripple adds a touch ripple in rippleColor.
     */
    public static void setRoundedBackground(Context context, View view, float[] radii, int normalColor,
                                            int pressedColor, boolean ripple, int rippleColor) {
        if (context == null || view == null) {
            return;
        }
        float[] corners = new float[8];
        for (int i = 0; i < 8; i++) {
            corners[i] = radii[(i / 2) % radii.length];
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, roundRect(corners, ContextCompat.getColor(context, pressedColor)));
        states.addState(new int[]{}, roundRect(corners, ContextCompat.getColor(context, normalColor)));
        Drawable background = states;
        if (ripple) {
            background = new RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, rippleColor)),
                    states, roundRect(corners, 0xFFFFFFFF));
        }
        view.setBackground(background);
    }

    private static GradientDrawable roundRect(float[] corners, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setColor(color);
        return drawable;
    }
}
