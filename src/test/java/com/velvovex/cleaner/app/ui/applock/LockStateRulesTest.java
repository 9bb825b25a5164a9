package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import applock.manager.LockStateManager;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockStateRulesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTestSupport.freshApp();
    }

    private static ResolveInfo launcher(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        return info;
    }

    @Test
    public void seedingLocksTheFavouritesAndSkipsThisAppAndRepeats() throws Exception {
        LockTestSupport.installApp(app, "com.android.mms", "Messages");
        LockTestSupport.installApp(app, "org.example.notes", "Notes");
        LockStateManager.init(app);
        assertTrue(LockStateManager.peekInstance() == LockStateManager.getInstance());

        LockStateManager.getInstance().saveInstalledApps(Arrays.asList(launcher("org.example.notes"),
                launcher("com.android.mms"), launcher("org.example.notes"), launcher(app.getPackageName())));

        List<CommLockInfo> rows = LockStateManager.getInstance().getLockInfos();
        assertEquals(2, rows.size());
        assertEquals("com.android.mms", rows.get(0).getPackageName());
        assertTrue(rows.get(0).isLocked());
        assertEquals("Messages", rows.get(0).getAppName());
        assertEquals("org.example.notes", rows.get(1).getPackageName());
        assertFalse(rows.get(1).isLocked());
        assertTrue(rows.get(1).isSetUnLock());
    }

    @Test
    public void listOrderIsFavouritesThenLockedThenTheRest() {
        // Stored in the reverse of the wanted order, with every pair of kinds side by side
        List<CommLockInfo> stored = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            stored.add(new CommLockInfo("p.plain" + i, false, false));
            stored.add(new CommLockInfo("p.locked" + i, true, false));
            stored.add(new CommLockInfo("p.fav" + i, i % 2 == 0, true));
        }
        for (CommLockInfo info : stored) {
            info.save();
        }

        List<CommLockInfo> rows = LockStateManager.getInstance(app).loadLockInfos();

        assertEquals(36, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            CommLockInfo row = rows.get(i);
            String kind = i < 12 ? "p.fav" : i < 24 ? "p.locked" : "p.plain";
            assertTrue(i + ": " + row.getPackageName(), row.getPackageName().startsWith(kind));
        }
    }
}
