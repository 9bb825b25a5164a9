package com.velvovex.cleaner.app.ui.applock.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-lock list: one row an app (icon, name, lock switch); the switch stores the app's lock state.
 */
public class MainAdp extends RecyclerView.Adapter<MainAdp.LockHolder> {
    private final Context context;
    private final PackageManager packageManager;
    private List<CommLockInfo> lockInfos = new ArrayList<>();

    public MainAdp(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public void setLockInfos(List<CommLockInfo> lockInfos) {
        this.lockInfos = lockInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LockHolder(LayoutInflater.from(context).inflate(R.layout.lock_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LockHolder holder, int position) {
        CommLockInfo info = lockInfos.get(position);
        holder.name.setText(info.getAppName());
        try {
            holder.icon.setImageDrawable(packageManager.getApplicationIcon(info.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
        }
        holder.lock.setOnCheckedChangeListener(null);
        holder.lock.setChecked(info.isLocked());
        holder.lock.setOnCheckedChangeListener((button, checked) -> {
            info.setLocked(checked);
            info.setSetUnLock(!checked);
            info.save();
        });
    }

    @Override
    public int getItemCount() {
        return lockInfos.size();
    }

    static class LockHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final SwitchCompat lock;

        LockHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lock_app_icon);
            name = itemView.findViewById(R.id.lock_app_name);
            lock = itemView.findViewById(R.id.lock_app_switch);
        }
    }
}
