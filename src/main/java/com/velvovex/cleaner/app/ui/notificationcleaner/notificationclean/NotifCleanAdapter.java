package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;
import bs.notification.NotificationCleanerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotifCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  // 用于通知栏清理
{
    private static final String TAG = "NotifCleanAdapter";
    private Context mContext;
    private List<NotificationInfo> mJunkNotifications;

    public NotifCleanAdapter(Context context) {
        mContext = context;
        mJunkNotifications = new ArrayList<>();
    }

    private final long getFieldInMillis(int field) {
        Calendar fieldCal = Calendar.getInstance();
        long curTime = fieldCal.getTimeInMillis();
        fieldCal.add(field, 1);
        return fieldCal.getTimeInMillis() - curTime;
    }

    public long diff(long time, int field) {
        long t = getFieldInMillis(field);
        return time / t - Calendar.getInstance().getTimeInMillis() / t;
    }

    public void initData() {
    }

    public List<NotificationInfo> getData() {
        return mJunkNotifications;
    }

    @Override
    public int getItemCount() {
        return mJunkNotifications.size();
    }

    public void loadIconInto(ImageView imageView, ApplicationInfo applicationInfo) {
        if (null == imageView || applicationInfo == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .as(Drawable.class)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.load(applicationInfo)
                .into(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JunkNotificationViewHolder holder = (JunkNotificationViewHolder) viewHolder;
        final NotificationInfo notification = mJunkNotifications.get(position);

        if (notification.getContentText() != null) {
            holder.mContentView.setText(notification.getContentText());
            holder.mContentView.setVisibility(View.VISIBLE);
        } else {
            holder.mContentView.setVisibility(View.GONE);
        }

        try {
            final ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(notification.getTargetPackage(), 0);
            loadIconInto(holder.mNotificationIcon, applicationInfo);

            if (notification.getNotificationTitle() != null && !notification.getNotificationTitle().isEmpty()) {
                holder.mTitleView.setText(notification.getNotificationTitle());
            } else {
                CharSequence appName = mContext.getPackageManager().getApplicationLabel(applicationInfo);
                holder.mTitleView.setText(appName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Glide.with(holder.mNotificationIcon.getContext()).clear(holder.mNotificationIcon);
            holder.mTitleView.setText(notification.getNotificationTitle() != null && !notification.getNotificationTitle().isEmpty()
                    ? notification.getNotificationTitle() : notification.getTargetPackage());
        }

        holder.rootView.setOnClickListener(view -> {
            if (notification.pendingIntent==null){
                Logger2.debug(TAG, StringDecryptor.decrypt(""));
                final Intent startIntent = mContext.getPackageManager()
                        .getLaunchIntentForPackage(notification.getTargetPackage());
                try {
                    safedk_Context_startActivity(mContext, startIntent);
                } catch (Exception e){
                    Logger2.debug(TAG, StringDecryptor.decrypt(""));
                    e.printStackTrace();
                }
            } else {
                Logger2.debug(TAG, StringDecryptor.decrypt("")+ notification.pendingIntent.toString());
                try {
                    notification.pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    Logger2.debug(TAG, StringDecryptor.decrypt(""));
                    e.printStackTrace();
                    final Intent startIntent = mContext.getPackageManager()
                            .getLaunchIntentForPackage(notification.getTargetPackage());
                    try {
                        safedk_Context_startActivity(mContext, startIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            NotificationCleanerManager.getInstance(mContext).removeNotification(notification);
        });

        final SimpleDateFormat sdf;
        if (diff(notification.getPostTime(), 6) == 0) {
            sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        } else {
            sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        }
        String notificationTime = sdf.format(new Date(notification.getPostTime()));
        holder.mNotificationTime.setText(notificationTime);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View itemView = inflater.inflate(R.layout.f0, viewGroup, false);
        return new JunkNotificationViewHolder(itemView);
    }

    public NotificationInfo remove(int index) {
        NotificationInfo ninfo = mJunkNotifications.get(index);
        synchronized (this) {
            if (mJunkNotifications.contains(ninfo)) {
                mJunkNotifications.remove(index);
                notifyItemRemoved(index);
            }
        }

        return ninfo;
    }

    public void removeNotif(NotificationInfo notifi) {
        synchronized (this) {
            int removed = -1;
            boolean contains = false;
            for (NotificationInfo info : mJunkNotifications) {
                removed++;
                if (info.getId() == notifi.getId() && android.text.TextUtils.equals(info.getTargetPackage(), notifi.getTargetPackage())) {
                    contains = true;
                    break;
                }
            }

            if (contains) {
                mJunkNotifications.remove(removed);
                notifyItemRemoved(removed);
            }
        }
    }

    public void resetNotifications(List<NotificationInfo> notifInfos) {
        mJunkNotifications.clear();
        mJunkNotifications.addAll(notifInfos);
        notifyDataSetChanged();
    }
    
    public static void safedk_Context_startActivity(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if(intent == null)
                return;
            
        context.startActivity(intent);
    }
}
