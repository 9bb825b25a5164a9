package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.power.sweep.clean.R;

public class ClipboardDataHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.nl) public ImageView iv_select;
    @BindView(R.id.a1o) public TextView tv_clipText;
    @BindView(R.id.a20) public TextView tv_time;

    public ClipboardDataHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

} // end ClipboardDataHolder
