/*
 * Holds one settings row's app name, icon and whitelist checkbox, filled in by ButterKnife from
 * the row layout.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationcleansetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.power.sweep.clean.R;

class NotificationCleanSettingViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.d6)
    public TextView mAppName;
    @BindView(R.id.cy)
    public ImageView mAppIcon;
    @BindView(R.id.yy)
    public CheckBox  mSwitchCompat;

    public NotificationCleanSettingViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor sets the fields before the adapter's first onBindViewHolder
        // uses them.
        ButterKnife.bind(this, itemView);
    }
}
