package com.velvovex.cleaner.app.ui.headeritem.adapter;

import android.content.Context;

import app.group.ChildEntry;
import app.group.GroupItem;

import com.velvovex.cleaner.app.ui.headeritem.BaseViewHolder;
import com.velvovex.cleaner.app.ui.headeritem.GroupedRecyclerViewAdapter;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<GroupItem> mGroups;

    public GroupedListAdapter(Context context, ArrayList<GroupItem> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildEntry> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.br;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bq;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.bp;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Header Data
        holder.setText(R.id.a03, mGroups.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        // Footer Data
        holder.setText(R.id.a1s, mGroups.get(groupPosition).getFooter());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Child Data
        holder.setText(R.id.k1, mGroups.get(groupPosition).getChildren().get(childPosition).getText());
    }
}
