package com.velvovex.cleaner.app.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bs.analytics.EventTracker;
import app.function.FunctionItem;
import bs.log.LogUtil;

import com.bumptech.glide.Glide;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.appmanager.ManageAppsActivity;
import com.velvovex.cleaner.app.ui.boost.DoBoostActivity;
import com.velvovex.cleaner.app.ui.clipboardmanager.MgrClipboardActivity;
import com.velvovex.cleaner.app.ui.cool.CoolActivity;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.velvovex.cleaner.app.ui.largefile.LargeFileActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.permissionguide.CleanGuideActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;
import com.velvovex.cleaner.app.ui.saver.BatteryActivity;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

import java.util.List;

public class MainEntriesAdapter extends RecyclerView.Adapter<MainEntriesAdapter.ItemViewHolder> {
    private Activity mContext;
    private List<FunctionItem> mList;

    public MainEntriesAdapter(Activity mContext, List<FunctionItem> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static final String TAG = StringDecryptor.decrypt("");

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (mList == null || mList.isEmpty()) return;

        // local entries use bundled resources, others load their icon from a URL
        if (mList.get(position).isLocal()) {
            holder.title.setText(mList.get(position).getLocalTitle());
            holder.icon.setImageResource(mList.get(position).getLocalIcon());
        } else {
            holder.title.setText(mList.get(position).getTitle());
            LogUtil.log(TAG, StringDecryptor.decrypt("") + mList.get(position).getIconUrl());
            try {
                Glide.with(holder.icon.getContext()).load(Uri.parse(mList.get(position).getIconUrl())).into(holder.icon);
            } catch (Exception e) {
                Glide.with(holder.icon.getContext()).clear(holder.icon);
                holder.icon.setImageDrawable(null);
            }
        }

        if (mList.get(position).getType().toLowerCase().equals(StringDecryptor.decrypt(""))) {
            holder.sizeText.setVisibility(View.VISIBLE);
        } else {
            holder.sizeText.setVisibility(View.GONE);
        }

        if (mList.get(position).getType().toLowerCase().equals(StringDecryptor.decrypt(""))) {
            long total = 0;
            // 统计被选中的应用大小
            final List<RunningAppInfo> apps = MemoryManager.ALT_INSTANCE.getScannedApps();
            for (final RunningAppInfo info : apps) {
                if (info.selected) {
                    total += info.score;
                }
            }
            total = total * 1024;
            if (total > 0) {
                holder.sizeText.setVisibility(View.VISIBLE);
                String[] sizeLabel = SizeFormatter.getSizeParts(total);
                holder.sizeText.setText(String.format(StringDecryptor.decrypt(""), sizeLabel[0], sizeLabel[1]));
            } else {
                holder.sizeText.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mList.get(position).isLocal()) {
                    // a remote item opens its link
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mList.get(position).getLinkUrl())));
                    return;
                }
                Intent intent = null;
                String type = mList.get(position).getType().toLowerCase();
                if (type.equals(StringDecryptor.decrypt(""))) {
                    // boost
                    intent = new Intent(mContext, DoBoostActivity.class);
                    EventTracker.logEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    EventTracker.reportEvent(mContext, StringDecryptor.decrypt(""));
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    intent = new Intent(mContext, CoolActivity.class);
                    EventTracker.logEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    EventTracker.reportEvent(mContext, StringDecryptor.decrypt(""));
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    // junk clean
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!AccessibilityChecks.isOpAllowed(mContext)) {
                            Intent intentCompat = new Intent(mContext, CleanGuideActivity.class);
                            mContext.startActivityForResult(intentCompat, 2);
                            return;
                        }
                    }
                    intent = new Intent(mContext, CleanJunkActivity.class);
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    intent = new Intent(mContext, BatteryActivity.class);
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    // manage apps
                    intent = new Intent(mContext, ManageAppsActivity.class);
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    // lock apps
                    boolean isMasterEnable = PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN, true);
                    if (isMasterEnable) {
                        intent = new Intent(mContext, LockMasterAct.class);
                    } else {
                        intent = new Intent(mContext, LockDeleteSelfPasswordAct.class);
                        intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    if (!AccessibilityChecks.isNotificationListenerEnabled(mContext)) {
                        // guide
                        Intent notificationIntent = new Intent(mContext, NotifCleanGuideActivity.class);
                        mContext.startActivityForResult(notificationIntent, 0);
                        return;
                    }
                    intent = new Intent(mContext, NotificationCleanerActivity.class);
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    // clipboard
                    intent = new Intent(mContext, MgrClipboardActivity.class);
                } else if (type.equals(StringDecryptor.decrypt(""))) {
                    // large file
                    intent = new Intent(mContext, LargeFileActivity.class);
                    EventTracker.reportEvent(mContext, StringDecryptor.decrypt(""));
                    EventTracker.logEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
                }
            }
        });
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f5, null);
        return new ItemViewHolder(view);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView sizeText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.kh);
            icon = itemView.findViewById(R.id.imageView);
            sizeText = itemView.findViewById(R.id.a1e);
        }
    }
}
