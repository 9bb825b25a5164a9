package com.velvovex.cleaner.app.ui.mitarex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.headeritem.BaseViewHolder;
import com.velvovex.cleaner.app.ui.headeritem.GroupedRecyclerViewAdapter;
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearGroup;
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem;
import com.velvovex.cleaner.app.ui.mitarex.bean.MitaRexListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppClearDetailAdapterTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    static class RowAdapter extends AppClearDetailAdapter {
        RowAdapter(Context context, List<AppClearGroup> groups, FragmentManager fm) {
            super(context, groups, fm);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.mitarex_list_item;
        }

        @Override
        public void showItemView(BaseViewHolder holder, AppClearItem item) {
        }

        @Override
        public void clickItem(AppClearItem item) {
        }
    }

    private static AppClearItem file(String name, long size, long modified) {
        return new AppClearItem("", "/sdcard/" + name, name, size, modified, "", false);
    }

    private static BaseViewHolder bind(RecyclerView parent, RowAdapter adapter, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void daysGroupAndChecksSelectExactlyTheirFiles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        long today = System.currentTimeMillis();
        AppClearItem a = file("a.mp3", 10, today);
        AppClearItem b = file("b.mp3", 20, today - 1000);
        AppClearItem c = file("c.mp3", 5, today - 3 * DAY);
        List<AppClearGroup> groups = MitaRexListModel.INSTANCE.getMitaRexDataList(activity, Arrays.asList(c, a, b));

        assertEquals(2, groups.size());
        assertEquals(Arrays.asList(a, b), groups.get(0).getItems());
        assertEquals(30, groups.get(0).getTotalSize());
        assertEquals(Arrays.asList(c), groups.get(1).getItems());

        RowAdapter adapter = new RowAdapter(activity, groups, activity.getSupportFragmentManager());
        List<List<? extends AppClearGroup>> reported = new ArrayList<>();
        adapter.setItemSelectListener(reported::add);
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        parent.setAdapter(adapter);

        // header, a, b, header, c
        assertEquals(5, adapter.getItemCount());
        assertEquals(GroupedRecyclerViewAdapter.TYPE_HEADER, adapter.judgeType(3));
        assertEquals(R.integer.a4, adapter.judgeType(4));
        assertEquals(1, adapter.getChildPositionForPosition(0, 2));

        // the first day's header check selects both of its files and none of the other day
        bind(parent, adapter, 0).<CheckBox>get(R.id.checkbox).performClick();
        assertTrue(a.isSelected() && b.isSelected());
        assertFalse(c.isSelected());
        assertSame(groups, reported.get(0));

        // unchecking one file unchecks its day's header
        bind(parent, adapter, 2).<CheckBox>get(R.id.checkbox).performClick();
        assertFalse(b.isSelected());
        assertFalse(groups.get(0).isExpanded());

        // a closed day shows only its header
        adapter.collapseGroup(0);
        assertEquals(3, adapter.getItemCount());
        assertEquals(R.integer.a4, adapter.judgeType(2));
    }
}
