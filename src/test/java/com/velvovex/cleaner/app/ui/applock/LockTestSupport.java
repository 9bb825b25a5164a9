package com.velvovex.cleaner.app.ui.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import applock.manager.LockStateManager;

import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView;
import com.velvovex.cleaner.utils.PatternStorage;
import com.velvovex.cleaner.utils.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Shared set-up of the app-lock tests: fresh singletons, installed apps, strokes on the pattern view. */
public final class LockTestSupport {
    private LockTestSupport() {
    }

    /** Each test gets its own files dir and database: the singletons that cache them start again. */
    public static Application freshApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's MyWorkManagerInitializer provider does this in the app; Robolectric creates no providers
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
        resetStatic(PreferenceHelper.class, "sInstance");
        PreferenceHelper.getInstance().init(app);
        resetStatic(PatternStorage.class, "sPatternFile");
        resetStatic(LockStateManager.class, "inst");
        return app;
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static void installApp(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** One stroke through the given cells (row * 3 + column), as a finger draws it. */
    public static void draw(LockPatternView view, int... cells) {
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * (cells[i] % 3 + 0.5f);
            float y = size * (cells[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
