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
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import applock.manager.LockStateManager;
import bs.autolock.AutoLockScheduler;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockSettingAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockUnlearnPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.MySettingFgm;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.app.ui.widgets.UnlockView;
import com.tool.power.sweep.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.HomeTile;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockMasterFlowTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTestSupport.freshApp();
        for (String name : new String[] {"Notes", "Maps"}) {
            String packageName = "org.example." + name.toLowerCase();
            LockTestSupport.installApp(app, packageName, name);
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** Starts the main screen and taps the Home tab's app-lock tile: the activity it opens. */
    private Intent tapAppLockTile() {
        return HomeTile.tap(R.id.ai);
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
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            SwitchCompat lock = list.getChildAt(i).findViewById(R.id.lock_app_switch);
            assertFalse(lock.isChecked());
            lock.performClick();
        }
        for (CommLockInfo row : LockStateManager.getInstance(app).loadLockInfos()) {
            assertTrue(row.getPackageName(), row.isLocked());
        }

        // The user opens the locked app: the worker the list scheduled sees it in front and shows the unlock screen,
        // which a wrong pattern keeps and the right one takes away
        LockTestSupport.bringToFront(app, "org.example.notes");
        LockTestSupport.runWorkers();
        UnlockView unlock = LockTestSupport.shownUnlockView(app);
        assertEquals("Notes", ((TextView) unlock.findViewById(R.id.a2b)).getText().toString());
        LockTestSupport.draw((LockPatternView) unlock.findViewById(R.id.a2a), 0, 3, 6, 4);
        assertEquals(unlock, LockTestSupport.shownUnlockView(app));
        LockTestSupport.draw((LockPatternView) unlock.findViewById(R.id.a2a), 0, 3, 6, 7);
        assertEquals(null, LockTestSupport.shownUnlockView(app));

        // That run watched for nine minutes (the clock moved on) and scheduled the next: the other locked app, opened
        // then, gets the unlock screen too
        LockTestSupport.bringToFront(app, "org.example.maps");
        LockTestSupport.runWorkers();
        unlock = LockTestSupport.shownUnlockView(app);
        assertEquals("Maps", ((TextView) unlock.findViewById(R.id.a2b)).getText().toString());
        LockTestSupport.draw((LockPatternView) unlock.findViewById(R.id.a2a), 0, 3, 6, 7);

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
        assertEquals(2, list2.getAdapter().getItemCount());
        assertTrue(((SwitchCompat) list2.getChildAt(1).findViewById(R.id.lock_app_switch)).isChecked());
    }

    /** Through the tile and the gate to the list, as a user with a pattern does. */
    private LockMasterAct openListThroughTheGate() {
        LockDeleteSelfPasswordAct gate = Robolectric.buildActivity(LockDeleteSelfPasswordAct.class, tapAppLockTile()).setup().get();
        LockTestSupport.draw((LockPatternView) gate.findViewById(R.id.a2a), 0, 3, 6, 7);
        return Robolectric.buildActivity(LockMasterAct.class, shadowOf(gate).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aForgottenPatternWithNoQuestionSetLeadsToDrawingANewOne() {
        LockTestSupport.draw((LockPatternView) Robolectric.buildActivity(LockReplacePasswordAct.class).setup().get()
                .findViewById(R.id.a2a), 0, 3, 6, 7);
        LockDeleteSelfPasswordAct gate = Robolectric.buildActivity(LockDeleteSelfPasswordAct.class, tapAppLockTile()).setup().get();
        shadowOf(gate).clickMenuItem(R.id.ke);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ba), ((TextView) dialog.findViewById(R.id.x4)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LockReplacePasswordAct.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    /** The state of the app-lock worker's run, as WorkManager has it. */
    private WorkInfo.State watcherState() throws Exception {
        List<WorkInfo> runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork(LockLockMasterWorker.class.getName()).get();
        assertEquals(1, runs.size());
        return runs.get(0).getState();
    }

    @Test
    public void theListsSettingsChangeTheDelayAndSetTheQuestionThatAnswersAForgottenPattern() throws Exception {
        LockTestSupport.draw((LockPatternView) Robolectric.buildActivity(LockReplacePasswordAct.class).setup().get()
                .findViewById(R.id.a2a), 0, 3, 6, 7);
        new CommLockInfo("org.example.notes", true, false).save();
        LockMasterAct master = openListThroughTheGate();
        shadowOf(master).clickMenuItem(R.id.lock_master_settings);
        LockSettingAct settings = Robolectric.buildActivity(LockSettingAct.class,
                shadowOf(master).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MySettingFgm fragment = (MySettingFgm) settings.getSupportFragmentManager().getFragments().get(0);

        // The enable switch shows the lock's own on flag (on by default) while the list's worker runs: off stops it, so
        // the locked app opens freely, and on starts it again
        SwitchPreferenceCompat enabled = fragment.findPreference("lock_enabled");
        assertTrue(enabled.isChecked());
        assertEquals(WorkInfo.State.RUNNING, watcherState());
        enabled.performClick();
        assertEquals(WorkInfo.State.CANCELLED, watcherState());
        LockTestSupport.bringToFront(app, "org.example.notes");
        LockTestSupport.runWorkers();
        assertEquals(null, LockTestSupport.shownUnlockView(app));
        enabled.performClick();
        assertTrue(enabled.isChecked());
        assertEquals(WorkInfo.State.RUNNING, watcherState());
        LockTestSupport.runWorkers();
        assertEquals("Notes", ((TextView) LockTestSupport.shownUnlockView(app).findViewById(R.id.a2b)).getText().toString());

        ListPreference delay = fragment.findPreference("lock_delay");
        delay.setValue(settings.getResources().getStringArray(R.array.i)[2]);
        shadowOf(Looper.getMainLooper()).idle();
        long now = System.currentTimeMillis();
        AutoLockScheduler.setLastUnlockedPackage("org.example.notes");
        AutoLockScheduler.setLastUnlockTime(now - 50 * 1000L);
        assertTrue("1 minute", AutoLockScheduler.isStillUnlocked("org.example.notes", now));

        fragment.onPreferenceTreeClick(fragment.findPreference("security_question"));
        Intent setQuestion = shadowOf(settings).getNextStartedActivity();
        LockUnlearnPasswordAct question = Robolectric.buildActivity(LockUnlearnPasswordAct.class, setQuestion).setup().get();
        ((DatePicker) question.findViewById(R.id.hd)).updateDate(1990, 4, 17);
        question.findViewById(R.id.ex).performClick();
        assertTrue(question.isFinishing());

        // Forgot pattern: after three wrong patterns the gate's menu asks the question
        LockDeleteSelfPasswordAct gate = Robolectric.buildActivity(LockDeleteSelfPasswordAct.class, tapAppLockTile()).setup().get();
        for (int i = 0; i < 3; i++) {
            LockTestSupport.draw((LockPatternView) gate.findViewById(R.id.a2a), 0, 3, 6, 4);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(gate).clickMenuItem(R.id.ke);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = shadowOf(gate).getNextStartedActivity();
        assertEquals(LockUnlearnPasswordAct.class.getName(), answer.getComponent().getClassName());
        LockUnlearnPasswordAct ask = Robolectric.buildActivity(LockUnlearnPasswordAct.class, answer).setup().get();
        ((DatePicker) ask.findViewById(R.id.hd)).updateDate(1990, 4, 17);
        ask.findViewById(R.id.ex).performClick();
        assertEquals(LockReplacePasswordAct.class.getName(),
                shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
    }
}
