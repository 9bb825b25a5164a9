package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.power.sweep.clean.R;

class JunkNotificationViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.r3)
    public TextView mTitleView;
    @BindView(R.id.qs)
    public TextView mContentView;
    @BindView(R.id.r2)
    public TextView mNotificationTime;
    public View rootView;

    @BindView(R.id.qw)
    public ImageView mNotificationIcon;

    public JunkNotificationViewHolder(View v)
    {
        super(v);
        rootView = v;
        ButterKnife.bind(this, v);
    }
}
