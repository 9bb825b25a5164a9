package com.velvovex.cleaner.app.ui.junkclean.holder;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.tool.power.sweep.clean.R;

public class JunkScanResultChildViewHolder extends CheckableChildViewHolder {

    @BindView(R.id.nr)
    public ImageView mJunkIcon;

    @BindView(R.id.ns)
    public TextView mJunkName;

    @BindView(R.id.nw)
    public TextView mJunkSize;

    @BindView(R.id.fr)
    public AppCompatCheckBox mCheckBox;

    public JunkScanResultChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public Checkable getCheckable() {
        return mCheckBox;
    }
}
