package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import applock.manager.LockStateManager;

import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.tool.power.sweep.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockMasterFlowTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTestSupport.freshApp();
        LockTestSupport.installApp(app, "org.example.notes", "Notes");
        ComponentName main = new ComponentName("org.example.notes", "org.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Starts the main screen and taps the Home tab's app-lock tile: the activity it opens. */
    private Intent tapAppLockTile() {
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.ai).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void fromTheHomeTileANewUserSetsAPatternThenLocksAnApp() {
        Intent opened = tapAppLockTile();
        assertEquals(LockMasterAct.class.getName(), opened.getComponent().getClassName());
        LockMasterAct master = Robolectric.buildActivity(LockMasterAct.class, opened).setup().get();
        Intent next = shadowOf(master).getNextStartedActivity();
        assertEquals(LockReplacePasswordAct.class.getName(), next.getComponent().getClassName());

        LockReplacePasswordAct setter = Robolectric.buildActivity(LockReplacePasswordAct.class, next).setup().get();
        LockTestSupport.draw((LockPatternView) setter.findViewById(R.id.a2a), 0, 3, 6, 7);
        assertTrue(setter.isFinishing());

        RecyclerView list = master.findViewById(R.id.lock_master_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        SwitchCompat lock = list.getChildAt(0).findViewById(R.id.lock_app_switch);
        assertFalse(lock.isChecked());
        lock.performClick();

        CommLockInfo row = LockStateManager.getInstance(app).loadLockInfos().get(0);
        assertEquals("org.example.notes", row.getPackageName());
        assertTrue(row.isLocked());

        // A second visit from the tile goes through the pattern gate, which refuses a wrong pattern;
        // the right one opens the list, which shows the app as locked, once
        Intent gateIntent = tapAppLockTile();
        assertEquals(LockDeleteSelfPasswordAct.class.getName(), gateIntent.getComponent().getClassName());
        LockDeleteSelfPasswordAct gate = Robolectric.buildActivity(LockDeleteSelfPasswordAct.class, gateIntent).setup().get();
        LockPatternView gateView = gate.findViewById(R.id.a2a);
        LockTestSupport.draw(gateView, 0, 3, 6, 4);
        assertEquals("a wrong pattern is refused", null, shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());
        LockTestSupport.draw(gateView, 0, 3, 6, 7);
        assertTrue(gate.isFinishing());
        Intent listIntent = shadowOf(gate).getNextStartedActivity();
        LockMasterAct again = Robolectric.buildActivity(LockMasterAct.class, listIntent).setup().get();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        RecyclerView list2 = again.findViewById(R.id.lock_master_list);
        list2.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list2.layout(0, 0, 480, 800);
        assertEquals(1, list2.getAdapter().getItemCount());
        assertTrue(((SwitchCompat) list2.getChildAt(0).findViewById(R.id.lock_app_switch)).isChecked());
    }
}
