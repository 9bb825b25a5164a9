/*
 * Binds the whitelist rows of the settings screen: each row shows an app's label, icon and a
 * checkbox for its whitelist state. The activity hands in the whole list through setWhiteInfos,
 * and a click on a checkbox updates both the in-memory item and the stored state through
 * NotificationAppManager.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationcleansetting;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationAppInfo;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationAppManager;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationCleanSettingAdapter extends RecyclerView.Adapter<NotificationCleanSettingViewHolder> {
    private PackageManager              packageManager;
    /**
     * Owned by the adapter; setWhiteInfos copies references into it, so later changes to the
     * caller's list do not alter the rows.
     */
    private List<NotificationAppInfo> mWhiteBoxInfos = new ArrayList<>();
    private NotificationAppManager      whitAppManager;

    public NotificationCleanSettingAdapter(Context context) {
        packageManager = context.getPackageManager();
        whitAppManager = new NotificationAppManager(context);
    }

    /**
     * Reads the checkbox after the click has toggled it, so the stored state follows what the user
     * now sees.
     */
    public void changeItemLockStatus(CheckBox checkBox, NotificationAppInfo info) {
        if (checkBox.isChecked()) {
            info.setIsWhite(true);
            whitAppManager.updateWhiteState(info.getPackageName(), true);
        } else {
            info.setIsWhite(false);
            whitAppManager.updateWhiteState(info.getPackageName(), false);
        }
    }

    @Override
    public int getItemCount() {
        return mWhiteBoxInfos.size();
    }

    public void setWhiteInfos(List<NotificationAppInfo> result) {
        mWhiteBoxInfos.clear();
        mWhiteBoxInfos.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final NotificationCleanSettingViewHolder holder, int position) {
        final NotificationAppInfo whiteInfo = mWhiteBoxInfos.get(position);
        // Holders are recycled, so the listener is replaced on every bind to point at the current
        // item.
        holder.mSwitchCompat.setOnClickListener(view -> changeItemLockStatus(holder.mSwitchCompat, whiteInfo));

        // Needs getAppInfo to be non-null; the activity's load task sets it on every item it
        // keeps.
        holder.mAppName.setText(packageManager.getApplicationLabel(whiteInfo.getAppInfo()));
        // setChecked does not fire the click listener, so binding a row never writes back to
        // storage.
        holder.mSwitchCompat.setChecked(whiteInfo.isWhite());
        final ApplicationInfo appInfo = whiteInfo.getAppInfo();
        holder.mAppIcon.setImageDrawable(packageManager.getApplicationIcon(appInfo));
    }

    @Override
    public NotificationCleanSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.f6, parent, false);
        return new NotificationCleanSettingViewHolder(itemView);
    }
}
