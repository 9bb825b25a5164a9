package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import applock.manager.LockStateManager;
import bs.autolock.AutoLockScheduler;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.app.ui.floating.FloatingWindowManager;
import com.velvovex.cleaner.app.ui.widgets.UnlockView;
import com.velvovex.cleaner.utils.PatternStorage;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView.PatternCell;
import com.tool.power.sweep.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockWatchTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTestSupport.freshApp();
        LockTestSupport.installApp(app, "org.example.notes", "Notes");
        LockTestSupport.installApp(app, "org.example.maps", "Maps");
        new CommLockInfo("org.example.notes", true, false).save();
        new CommLockInfo("org.example.maps", false, false).save();
        new PatternStorage(app).savePattern(Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1),
                PatternCell.of(2, 2), PatternCell.of(2, 1)));
        LockStateManager.init(app);
        AutoLockScheduler.setLockEnabled(false);
        AutoLockScheduler.setLastUnlockedPackage(null);
    }

    /** Events go a few seconds back, in order, inside the window the worker reads. */
    private long eventTime = System.currentTimeMillis() - 5000;

    private void bringToFront(String packageName) {
        eventTime += 100;
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setTimeStamp(eventTime)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
    }

    private UnlockView shownView() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        return views.isEmpty() ? null : (UnlockView) views.get(views.size() - 1);
    }

    @Test
    public void aLockedAppInFrontGetsTheUnlockScreenAndTheRightPatternOpensIt() {
        bringToFront("org.example.maps");
        assertFalse(LockLockMasterWorker.checkForegroundApp(app));

        bringToFront("org.example.notes");
        assertTrue(LockLockMasterWorker.checkForegroundApp(app));
        shadowOf(Looper.getMainLooper()).idle();
        UnlockView view = shownView();
        assertTrue(FloatingWindowManager.getInstance().isShowing());

        LockPatternView pattern = view.findViewById(R.id.a2a);
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 300, 300);
        LockTestSupport.draw(pattern, 0, 4, 8, 5);
        assertTrue("a wrong pattern keeps it shut", FloatingWindowManager.getInstance().isShowing());
        LockTestSupport.draw(pattern, 0, 4, 8, 7);
        assertFalse(FloatingWindowManager.getInstance().isShowing());
    }

    @Test
    public void theLockDelayKeepsAnUnlockedAppOpenUntilItRunsOut() {
        AutoLockScheduler.setLockEnabled(true);
        AutoLockScheduler.setLockDelay(60 * 1000L);
        AutoLockScheduler.setLastUnlockedPackage("org.example.notes");
        AutoLockScheduler.setLastUnlockTime(System.currentTimeMillis());
        bringToFront("org.example.notes");
        assertFalse(LockLockMasterWorker.checkForegroundApp(app));

        bringToFront("org.example.maps");
        LockLockMasterWorker.checkForegroundApp(app);
        AutoLockScheduler.setLastUnlockTime(System.currentTimeMillis() - 61 * 1000L);
        bringToFront("org.example.notes");
        assertTrue(LockLockMasterWorker.checkForegroundApp(app));
    }
}
