package com.velvovex.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

public class FeatureViewHolder extends RecyclerView.ViewHolder{

    //app图标
    @BindView(R.id.icon)
    public ImageView mAppIcon;

    //标题
    @BindView(com.tool.power.sweep.clean.R.id.a1f)
    public TextView tvTitle;

    //内容
    @BindView(com.tool.power.sweep.clean.R.id.a0v)
    public TextView tvContent;

    //按钮
    @BindView(com.tool.power.sweep.clean.R.id.a0r)
    public TextView tvAction;

    public FeatureViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
