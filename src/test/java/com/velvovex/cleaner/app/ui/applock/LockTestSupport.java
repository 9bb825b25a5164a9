package com.velvovex.cleaner.app.ui.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import applock.manager.LockStateManager;

import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.app.ui.floating.FloatingWindowManager;
import com.velvovex.cleaner.app.ui.widgets.UnlockView;
import com.velvovex.cleaner.utils.PatternStorage;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.utils.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the app-lock tests: fresh singletons, installed apps, strokes on the pattern view. */
public final class LockTestSupport {
    private static final List<Runnable> heldWork = new ArrayList<>();

    private LockTestSupport() {
    }

    /** Each test gets its own files dir and database: the singletons that cache them start again. */
    public static Application freshApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's MyWorkManagerInitializer provider does this in the app; Robolectric creates no providers.
        // Each test gets a WorkManager of its own app, whose started workers wait for runWorkers (none runs on into
        // another test's time). WorkManager starts work only in the app's default process: that is Robolectric's here
        heldWork.clear();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder()
                .setDefaultProcessName(Application.getProcessName()).setExecutor(heldWork::add).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
        resetStatic(LockLockMasterWorker.class, "lastForeground");
        resetStatic(PreferenceHelper.class, "sInstance");
        PreferenceHelper.getInstance().init(app);
        resetStatic(PatternStorage.class, "sPatternFile");
        resetStatic(LockStateManager.class, "inst");
        return app;
    }

    /** Runs the workers WorkManager has started (the lock worker watches for its nine minutes, at once); the runs they schedule wait. */
    public static void runWorkers() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Runnable work : new ArrayList<>(heldWork)) {
            heldWork.remove(work);
            work.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Events go a few seconds back, in order, inside the window the worker reads. */
    private static long eventTime;

    /** The user opens the app: an activity of it resumes, as the usage events tell. */
    public static void bringToFront(Application app, String packageName) {
        eventTime = Math.max(eventTime + 100, System.currentTimeMillis() - 5000);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setTimeStamp(eventTime)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
    }

    /** The unlock screen on show over the other apps, or null; its pattern view laid out. */
    public static UnlockView shownUnlockView(Application app) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        if (views.isEmpty() || !FloatingWindowManager.getInstance().isShowing()) {
            return null;
        }
        UnlockView view = (UnlockView) views.get(views.size() - 1);
        LockPatternView pattern = view.findViewById(R.id.a2a);
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 300, 300);
        return view;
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
