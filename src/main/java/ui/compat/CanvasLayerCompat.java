package ui.compat;

import android.graphics.Canvas;
import android.os.Build;

import androidx.annotation.RestrictTo;

@RestrictTo( RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasLayerCompat {

    public static int saveLayerAlphaCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        if (Build.VERSION.SDK_INT > 21) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            // 31 = all save flags
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, 31);
        }
    }
}
