package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import applock.manager.LockStateManager;
import bs.autolock.AutoLockScheduler;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.utils.PatternStorage;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView.PatternCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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

    @Test
    public void theLockDelayKeepsAnUnlockedAppOpenUntilItRunsOutAndAnAppNotLockedStaysOpen() {
        AutoLockScheduler.setLockEnabled(true);
        AutoLockScheduler.setLockDelay(60 * 1000L);
        AutoLockScheduler.setLastUnlockedPackage("org.example.notes");
        AutoLockScheduler.setLastUnlockTime(System.currentTimeMillis());
        LockTestSupport.bringToFront(app, "org.example.notes");
        assertFalse(LockLockMasterWorker.checkForegroundApp(app));

        LockTestSupport.bringToFront(app, "org.example.maps");
        assertFalse("an app not locked", LockLockMasterWorker.checkForegroundApp(app));
        AutoLockScheduler.setLastUnlockTime(System.currentTimeMillis() - 61 * 1000L);
        LockTestSupport.bringToFront(app, "org.example.notes");
        assertTrue(LockLockMasterWorker.checkForegroundApp(app));
    }
}
