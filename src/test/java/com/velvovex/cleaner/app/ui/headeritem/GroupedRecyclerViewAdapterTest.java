package com.velvovex.cleaner.app.ui.headeritem;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.group.ChildEntry;
import app.group.GroupItem;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.headeritem.adapter.GroupedListAdapter;
import com.velvovex.cleaner.app.ui.headeritem.layoutmanager.GroupedGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupedRecyclerViewAdapterTest {

    @Test
    public void rowsMapToTheirGroupAndChildAndOnlyChildrenShareARow() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<GroupItem> groups = new ArrayList<>();
        groups.add(new GroupItem("h0", "f0", new ArrayList<>(List.of(new ChildEntry("a"), new ChildEntry("b")))));
        groups.add(new GroupItem("h1", "f1", new ArrayList<>()));
        groups.add(new GroupItem("h2", "f2", new ArrayList<>(List.of(new ChildEntry("c")))));
        GroupedListAdapter adapter = new GroupedListAdapter(context, groups);

        // h0 a b f0 | h1 f1 | h2 c f2
        assertEquals(9, adapter.getItemCount());
        int[] group = {0, 0, 0, 0, 1, 1, 2, 2, 2};
        int[] child = {-1, 0, 1, -1, -1, -1, -1, 0, -1};
        for (int position = 0; position < 9; position++) {
            assertEquals(group[position], adapter.getGroupPositionForPosition(position));
            assertEquals(child[position], adapter.getChildPositionForPosition(group[position], position));
            assertEquals(child[position] >= 0, adapter.judgeType(position) == R.integer.a4);
        }

        GroupedGridLayoutManager grid = new GroupedGridLayoutManager(context, 4, adapter);
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(7));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(8));

        FrameLayout parent = new FrameLayout(context);
        BaseViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(7));
        adapter.onBindViewHolder(row, 7);
        assertEquals("c", ((TextView) row.get(R.id.k1)).getText().toString());
        BaseViewHolder footer = adapter.onCreateViewHolder(parent, adapter.getItemViewType(5));
        adapter.onBindViewHolder(footer, 5);
        assertEquals("f1", ((TextView) footer.get(R.id.a1s)).getText().toString());
    }
}
