package com.velvovex.cleaner.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class PaletteUtils {
    private static final int SAMPLE = 16;

    /** Fills the container with a darkened average colour of the icon. */
    public static void applyPaletteBackground(Drawable icon, ViewGroup container) {
        Bitmap bitmap = Bitmap.createBitmap(SAMPLE, SAMPLE, Bitmap.Config.ARGB_8888);
        Drawable copy = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
        copy.setBounds(0, 0, SAMPLE, SAMPLE);
        copy.draw(new Canvas(bitmap));
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int x = 0; x < SAMPLE; x++) {
            for (int y = 0; y < SAMPLE; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        bitmap.recycle();
        if (count == 0) {
            return;
        }
        container.setBackgroundColor(Color.rgb((int) (red * 6 / 10 / count), (int) (green * 6 / 10 / count),
                (int) (blue * 6 / 10 / count)));
    }
}
