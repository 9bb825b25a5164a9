package com.velvovex.cleaner.app.ui.junkclean.junkscanresult;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bs.expandable.GroupExpandCollapseListener;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.velvovex.cleaner.app.ui.expandablerecyclerview.models.ExpandableGroup;
import com.velvovex.cleaner.app.ui.junkclean.holder.JunkScanResultChildViewHolder;
import com.velvovex.cleaner.app.ui.junkclean.holder.JunkScanResultGroupViewHolder;
import com.velvovex.cleaner.app.ui.junkclean.item.MultiCheckJunkScanResultItem;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

import java.util.List;

import org.litepal.LitePalApplication;

public class JunkScanResultAdapter extends CheckableChildRecyclerViewAdapter<JunkScanResultGroupViewHolder, JunkScanResultChildViewHolder> {
    private static final String TAG = "";
    private OnSelectItemChangedListener mCallback;

    public JunkScanResultAdapter(List<MultiCheckJunkScanResultItem> groups) {
        super(groups);
        setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
            @Override
            public void onGroupCollapsed(ExpandableGroup group) {
                ((MultiCheckJunkScanResultItem)group).setChecked(false);
            }

            @Override
            public void onGroupExpanded(ExpandableGroup group) {
                ((MultiCheckJunkScanResultItem)group).setChecked(true);
            }
        });

    }

    public void setCallback(OnSelectItemChangedListener callback){
        mCallback = callback;
    }

    public interface OnSelectItemChangedListener{
        void onSelectItemChanged();
    }

    @Override
    public void updateChildrenCheckState(int groupPosition, int checkedState) {
    }

    @Override
    public JunkScanResultGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.f2, parent, false);
        return new JunkScanResultGroupViewHolder(itemView);
    }

    @Override
    public JunkScanResultChildViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.f1, parent, false);
        return new JunkScanResultChildViewHolder(itemView);
    }

    @Override
    public void onBindCheckChildViewHolder(JunkScanResultChildViewHolder holder, int groupPosition, CheckedExpandableGroup group, int childIndex) {
        JunkItem item= (JunkItem) group.getItems().get(childIndex);
        item.loadIcon(holder.mJunkIcon);
        holder.mJunkName.setText(item.getName());
        holder.mJunkSize.setText(SizeFormatter.formatSizeWithUnit(LitePalApplication.getContext(), item.getSize()));
        holder.mCheckBox.setChecked(item.isCleaned());
        holder.mCheckBox.setOnClickListener(v -> {
            Log.d(TAG, StringDecryptor.decrypt("") + groupPosition + StringDecryptor.decrypt("") + childIndex);
            item.setCleaned(holder.mCheckBox.isChecked());
            notifyItemChanged(groupPosition - childIndex - 1, new Object());
            //update total size text
            mCallback.onSelectItemChanged();

        });
    }

    @Override
    public void onBindGroupViewHolder(JunkScanResultGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        MultiCheckJunkScanResultItem item = (MultiCheckJunkScanResultItem) group;
        holder.mJunkTypeName.setText(item.getTitle());
        String text = holder.itemView.getContext().getResources().getString(R.string.j9);
        holder.mJunkItemCount.setText(String.format(text, item.getItemCount()));
        holder.mTotalSize.setText(SizeFormatter.formatSizeWithUnit(holder.itemView.getContext(), item.getTotalSize()));
        holder.mCheckBox.setChecked(item.isAllChecked());
        holder.mCheckBox.setOnClickListener(view -> {
            for (JunkItem junkItem : item.junkItems){
                junkItem.setCleaned(holder.mCheckBox.isChecked());
            }
            //update all children if expanded
            if (item.isChecked()) {
                notifyItemRangeChanged(flatPosition + 1,item.getItemCount(),new Object());
            }
            //update total size text
            mCallback.onSelectItemChanged();
        });
    }

}
