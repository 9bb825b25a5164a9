package com.velvovex.cleaner.app.ui.junkclean.junkscanresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.junk.tmplog.TmpLogJunkItem;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.junkclean.item.MultiCheckJunkScanResultItem;
import com.velvovex.cleaner.data.junk.base.JunkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JunkScanResultAdapterTest {

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    @Test
    public void groupTapOpensItAndRowTapTogglesTheItemsCheck() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TmpLogJunkItem logs = new TmpLogJunkItem(context, "logs", R.mipmap.x);
        TmpLogJunkItem temps = new TmpLogJunkItem(context, "temps", R.mipmap.a0);
        List<JunkItem> items = new ArrayList<>(List.of(logs, temps));
        MultiCheckJunkScanResultItem group = new MultiCheckJunkScanResultItem("files", items);
        List<MultiCheckJunkScanResultItem> groups = new ArrayList<>(List.of(group));
        JunkScanResultAdapter adapter = new JunkScanResultAdapter(groups);
        int[] changes = {0};
        adapter.setCallback(() -> changes[0]++);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layout(list);
        assertEquals(1, adapter.getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(3, adapter.getItemCount());
        assertTrue(group.isChecked());

        View tempsRow = list.findViewHolderForAdapterPosition(2).itemView;
        tempsRow.performClick();
        assertFalse(temps.isCleaned());
        assertTrue(logs.isCleaned());
        assertFalse(group.isAllChecked());
        assertEquals(1, changes[0]);
        tempsRow.performClick();
        assertTrue(temps.isCleaned());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(1, adapter.getItemCount());
        assertFalse(group.isChecked());
    }
}
