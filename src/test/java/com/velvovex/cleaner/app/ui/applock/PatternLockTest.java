package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView.PatternCell;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.utils.PatternStorage;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.freshApp();
    }

    private static List<PatternCell> cells(int... indices) {
        List<PatternCell> pattern = new ArrayList<>();
        for (int index : indices) {
            pattern.add(PatternCell.of(index / 3, index % 3));
        }
        return pattern;
    }

    @Test
    public void drawnPatternIsSavedAndOnlyItPasses() {
        LockReplacePasswordAct activity = Robolectric.buildActivity(LockReplacePasswordAct.class).setup().get();
        LockPatternView view = activity.findViewById(R.id.a2a);

        LockTestSupport.draw(view, 0, 1);
        assertFalse("a stroke of 2 dots is not saved", activity.isFinishing());

        // 0 to 2 passes over 1, which joins the pattern
        LockTestSupport.draw(view, 0, 2, 5, 8);
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN, true));

        PatternStorage storage = new PatternStorage(RuntimeEnvironment.getApplication());
        assertTrue(storage.checkPattern(cells(0, 1, 2, 5, 8)));
        assertFalse(storage.checkPattern(cells(0, 1, 2, 5)));
        assertFalse(storage.checkPattern(cells(8, 5, 2, 1, 0)));
    }

    @Test
    public void aShorterNewPatternReplacesTheOldOneWhole() {
        PatternStorage storage = new PatternStorage(RuntimeEnvironment.getApplication());
        storage.savePattern(cells(0, 1, 2, 5, 8, 7));
        storage.savePattern(cells(6, 3, 0, 1));

        assertTrue(storage.checkPattern(cells(6, 3, 0, 1)));
        assertFalse(storage.checkPattern(cells(0, 1, 2, 5, 8, 7)));
    }
}
