package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatSpinner;

import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockUnlearnPasswordAct;
import com.tool.power.sweep.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.freshApp();
    }

    private static LockUnlearnPasswordAct open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockUnlearnPasswordAct.class);
        intent.putExtra(LockUnlearnPasswordAct.BUNDLE_KEY_MODE, mode);
        return Robolectric.buildActivity(LockUnlearnPasswordAct.class, intent).setup().get();
    }

    private static void answer(LockUnlearnPasswordAct activity, int year, int month, int day) {
        ((DatePicker) activity.findViewById(R.id.hd)).updateDate(year, month, day);
        activity.findViewById(R.id.ex).performClick();
    }

    @Test
    public void theSetDateAnswersTheQuestionAndLeadsToANewPattern() {
        LockUnlearnPasswordAct set = open(LockUnlearnPasswordAct.MODE_SET_SECURITY_QUESTION);
        ((AppCompatSpinner) set.findViewById(R.id.sa)).setSelection(2);
        answer(set, 1990, 4, 17);
        assertTrue(set.isFinishing());

        LockUnlearnPasswordAct wrong = open(LockUnlearnPasswordAct.MODE_ANSWER_SECURITY_QUESTION);
        answer(wrong, 1991, 4, 17);
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertEquals(wrong.getString(R.string.bn), ShadowToast.getTextOfLatestToast());

        LockUnlearnPasswordAct right = open(LockUnlearnPasswordAct.MODE_ANSWER_SECURITY_QUESTION);
        answer(right, 1990, 4, 17);
        assertEquals(LockReplacePasswordAct.class.getName(),
                shadowOf(right).getNextStartedActivity().getComponent().getClassName());
        assertTrue(right.isFinishing());
    }
}
