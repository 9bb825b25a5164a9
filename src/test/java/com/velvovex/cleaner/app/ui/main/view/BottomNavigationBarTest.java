package com.velvovex.cleaner.app.ui.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tool.power.sweep.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationBarTest {

    @Test
    public void tappingATabSelectsItAndTellsTheListener() {
        BottomNavigationBar bar = new BottomNavigationBar(RuntimeEnvironment.getApplication(), null);
        List<Integer> selected = new ArrayList<>();
        bar.setOnItemSelectedListener(selected::add);
        bar.setupItems(new int[]{R.string.app_name, R.string.ok}, new int[]{R.mipmap.a4, R.mipmap.bu},
                new int[]{R.mipmap.bu, R.mipmap.a4}, new boolean[]{false, true});

        assertEquals(2, bar.getChildCount());
        View second = bar.getChildAt(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.sr).getVisibility());
        assertEquals(bar.getContext().getString(R.string.ok), ((TextView) second.findViewById(R.id.qj)).getText().toString());

        second.performClick();
        bar.setRedDotVisibility(1, false);

        assertEquals(1, bar.getSelectedItemIndex());
        assertTrue(second.isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertEquals(View.GONE, second.findViewById(R.id.sr).getVisibility());
        assertEquals(List.of(0, 1), selected);
    }
}
