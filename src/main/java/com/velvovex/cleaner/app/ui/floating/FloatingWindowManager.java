package com.velvovex.cleaner.app.ui.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

import com.velvovex.cleaner.app.ui.widgets.UnlockView;

/**
 * Shows the unlock screen (UnlockView) in an overlay window above a locked app, one at a time.
 */
public class FloatingWindowManager {
    private static final FloatingWindowManager INSTANCE = new FloatingWindowManager();

    private WindowManager windowManager;
    private UnlockView unlockView;

    public static FloatingWindowManager getInstance() {
        return INSTANCE;
    }

    /** Shows the unlock screen for the package; true when it is on screen. */
    public boolean show(Context context, String packageName) {
        dismiss();
        Context appContext = context.getApplicationContext();
        windowManager = appContext.getSystemService(WindowManager.class);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        UnlockView view = new UnlockView(appContext);
        view.setPackageName(packageName);
        view.setParams(params);
        view.showUnLockView();
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            // No overlay permission: nothing is shown
            return false;
        }
        unlockView = view;
        return true;
    }

    public boolean isShowing() {
        return unlockView != null;
    }

    public void dismiss() {
        if (unlockView != null) {
            windowManager.removeView(unlockView);
            unlockView = null;
        }
    }
}
