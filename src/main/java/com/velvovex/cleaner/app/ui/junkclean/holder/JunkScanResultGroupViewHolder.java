package com.velvovex.cleaner.app.ui.junkclean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.velvovex.cleaner.app.ui.expandablerecyclerview.viewholders.GroupViewHolder;

/** The row of one junk kind on the result screen: name, item count, size and a check box for all. */
public class JunkScanResultGroupViewHolder extends GroupViewHolder {
    public ImageView mArrow;
    public TextView mJunkTypeName;
    public TextView mJunkItemCount;
    public TextView mTotalSize;
    public AppCompatCheckBox mCheckBox;

    public JunkScanResultGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
