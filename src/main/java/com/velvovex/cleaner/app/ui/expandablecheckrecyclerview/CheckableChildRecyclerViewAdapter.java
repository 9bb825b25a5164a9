package com.velvovex.cleaner.app.ui.expandablecheckrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bs.expandable.GroupExpandCollapseListener;
import common.expandable.OnGroupClickListener;

import com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.velvovex.cleaner.app.ui.expandablerecyclerview.models.ExpandableGroup;
import com.velvovex.cleaner.app.ui.expandablerecyclerview.models.ExpandableListPosition;
import com.velvovex.cleaner.app.ui.expandablerecyclerview.models.FlattenedExpandableList;
import com.velvovex.cleaner.app.ui.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Lists groups and, below each opened group, its checkable children; a tap on a group row opens or
 * closes it.
 */
public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends CheckableChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {
    private static final int TYPE_CHILD = 1;
    private static final int TYPE_GROUP = 2;
    private final FlattenedExpandableList expandableList;
    private GroupExpandCollapseListener expandCollapseListener;

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        expandableList = new FlattenedExpandableList(groups);
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getExpandableListPosition(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateCheckChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition listPos = expandableList.getExpandableListPosition(position);
        ExpandableGroup group = expandableList.groups.get(listPos.groupPos);
        if (listPos.type == TYPE_GROUP) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindCheckChildViewHolder((CVH) holder, position, (CheckedExpandableGroup) group, listPos.childPos);
        }
    }

    @Override
    public void onGroupClick(int flatPos) {
        int groupPos = expandableList.getExpandableListPosition(flatPos).groupPos;
        ExpandableGroup group = expandableList.groups.get(groupPos);
        boolean expanded = !expandableList.expanded[groupPos];
        expandableList.expanded[groupPos] = expanded;
        if (expanded) {
            notifyItemRangeInserted(flatPos + 1, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupExpanded(group);
            }
        } else {
            notifyItemRangeRemoved(flatPos + 1, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupCollapsed(group);
            }
        }
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CVH holder, int flatPosition, CheckedExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void updateChildrenCheckState(int groupPosition, int checkedState);
}
