package com.velvovex.cleaner.app.ui.junkclean.holder;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

public class JunkScanViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    public ImageView mAppIcon;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(com.tool.power.sweep.clean.R.id.a3c)
    public ImageView mYesImage;

    @BindView(com.tool.power.sweep.clean.R.id.rw)
    public ProgressBar mProgressBar;

    public JunkScanViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
        mYesImage.setColorFilter(itemView.getContext().getResources().getColor(com.tool.power.sweep.clean.R.color.bu), PorterDuff.Mode.SRC_ATOP);
    }
}
