package com.velvovex.cleaner.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.log.Logger2;
import app.ads.AdManager;
import bs.notification.NotificationCleanerManager;
import bs.stats.StatsReporter;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationAppManager;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class NotificationListener extends NotificationListenerService {
    private static final String TAG = NotificationListener.class.getSimpleName();

    private NotificationAppManager packageFilter;
    private ArrayList<StatusBarNotification> pendingNotifications = new ArrayList<>();
    private Notification lastNotification;
    private NotificationManager notificationManager;
    private NotificationChannel channel;

    private boolean isCleaningEnabled() {
        return AdManager.getInstance().isNotificationCleanEnabled();
    }

    private boolean containsNotification(StatusBarNotification notification) {
        for (StatusBarNotification n : pendingNotifications) {
            if (n.getId() == notification.getId() && n.getPackageName().equals(notification.getPackageName())) {
                return true;
            }
        }

        List<NotificationInfo> notifications = NotificationCleanerManager.getInstance(this).getNotifications();
        for (NotificationInfo n : notifications) {
            if (n.getId() == notification.getId() && notification.getPackageName().equals(n.getTargetPackage())) {
                return true;
            }
        }
        return false;
    }

    private void addNotification(StatusBarNotification notification) {
        pendingNotifications.add(notification);

        int notificationId = notification.getId();
        String packageName = notification.getPackageName();
        Bundle extras = notification.getNotification().extras;
        String title = extras.getString(StringDecryptor.decrypt(""));
        String text = extras.getString(StringDecryptor.decrypt(""));
        if ((TextUtils.isEmpty(text)) && notification.getNotification().tickerText != null) {
            text = new StringBuilder(notification.getNotification().tickerText).toString();
        }
        if (TextUtils.isEmpty(text)) {
            text = extras.getString(StringDecryptor.decrypt(""));
        }
        long postTime = notification.getPostTime();
        String tag = notification.getTag();

        NotificationInfo nt = new NotificationInfo(
                notificationId,
                packageName,
                tag,
                postTime,
                title,
                text
        );
        nt.pendingIntent = notification.getNotification().contentIntent;
        NotificationCleanerManager.getInstance(this).addNotification(nt);
    }

    private boolean shouldHandlePackage(String packageName) {
        if (getPackageName().equals(packageName)) {
            return false;
        }
        return !packageFilter.isWhitelisted(packageName);
    }

    private void updateNotification(StatusBarNotification notification) {
        StatusBarNotification flag = null;
        for (StatusBarNotification n : pendingNotifications) {
            if (n.getId() == notification.getId() && n.getPackageName().equals(notification.getPackageName())) {
                flag = n;
                break;
            }
        }
        if (flag != null) {
            pendingNotifications.remove(flag);
            pendingNotifications.add(notification);
        }

        int notificationId = notification.getId();
        String packageName = notification.getPackageName();
        Bundle extras = notification.getNotification().extras;
        String title = extras.getString(StringDecryptor.decrypt(""));
        String text = extras.getString(StringDecryptor.decrypt(""));
        if ((TextUtils.isEmpty(text)) && notification.getNotification().tickerText != null) {
            text = new StringBuilder(notification.getNotification().tickerText).toString();
        }
        if (TextUtils.isEmpty(text)) {
            text = extras.getString(StringDecryptor.decrypt(""));
        }
        long postTime = notification.getPostTime();
        String tag = notification.getTag();
        NotificationInfo nt = new NotificationInfo(
                notificationId,
                packageName,
                tag,
                postTime,
                title,
                text
        );
        nt.pendingIntent = notification.getNotification().contentIntent;
        NotificationCleanerManager.getInstance(this).updateNotification(nt);
    }

    private NotificationCleanerManager.OnChangedListener changeListener = new NotificationCleanerManager.OnChangedListener() {
        @Override
        public void onNotificationChanged() {
            Logger2.debug(TAG, StringDecryptor.decrypt(""));
            refreshNotificationBar();
        }
    };

    private NotificationCleanerManager.OnAddedListener addListener = new NotificationCleanerManager.OnAddedListener() {
        @Override
        public void onNotificationAdded(NotificationInfo item) {
            Logger2.debug(TAG, StringDecryptor.decrypt(""));
            refreshNotificationBar();
        }
    };

    private NotificationCleanerManager.OnRemovedListener removeListener = new NotificationCleanerManager.OnRemovedListener() {
        @Override
        public void onNotificationRemoved(NotificationInfo item) {
            StatusBarNotification flag = null;
            for (StatusBarNotification n : pendingNotifications) {
                if (n.getId() == item.getId() && n.getPackageName().equals(item.getTargetPackage())) {
                    flag = n;
                    break;
                }
            }
            if (flag != null) {
                pendingNotifications.remove(flag);
            }
            refreshNotificationBar();
        }
    };

    @Override
    public void onListenerConnected() {
        Logger2.info(TAG, StringDecryptor.decrypt(""));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!isCleaningEnabled()) {
            return;
        }

        if (!AccessibilityChecks.isNotificationListenerEnabled(this)) {
            return;
        }

        if (sbn == null) {
            return;
        }

        if (!sbn.isClearable()) {
            return;
        }

        if (!shouldHandlePackage(sbn.getPackageName())) {
            return;
        }

        synchronized (pendingNotifications) {
            if (containsNotification(sbn)) {
                updateNotification(sbn);
            } else {
                addNotification(sbn);
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                cancelNotification(sbn.getKey());
            } else {
                cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn.isClearable()) {
            Logger2.info(
                    TAG,
                    StringDecryptor.decrypt("")
                            + sbn.getPackageName()
            );
        }
    }

    @Override
    public void onCreate() {
        Log.e(TAG, StringDecryptor.decrypt(""));
        super.onCreate();
        packageFilter = new NotificationAppManager(this);
        NotificationCleanerManager.getInstance(this).addChangedListener(changeListener);
        NotificationCleanerManager.getInstance(this).addAddedListener(addListener);
        NotificationCleanerManager.getInstance(this).addRemovedListener(removeListener);
        NotificationCleanerManager.getInstance(this).notifyListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCleanerManager.getInstance(this).removeChangedListener(changeListener);
        NotificationCleanerManager.getInstance(this).removeAddedListener(addListener);
        NotificationCleanerManager.getInstance(this).removeRemovedListener(removeListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, StringDecryptor.decrypt(""));
        return super.onBind(intent);
    }

    @SuppressLint("WrongConstant")
    private void refreshNotificationBar() {
        List<NotificationInfo> notifications = NotificationCleanerManager.getInstance(this).getNotifications();
        Logger2.debug(TAG, StringDecryptor.decrypt("") + notifications.size());
        if (notifications.size() == 0) {
            if (notificationManager == null) {
                notificationManager = this.getSystemService(NotificationManager.class);
            }
            notificationManager.cancel(4040);
            return;
        }
        if (notificationManager == null) {
            notificationManager = this.getSystemService(NotificationManager.class);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            if (channel == null) {
                channel = new NotificationChannel(
                        String.valueOf(4040),
                        StringDecryptor.decrypt(""),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.ge);
        rv.setTextViewText(com.bytedance.R.id.message, notifications.size() + getString(R.string.t1));
        if (notifications.size() == 1) {
            setIconInView(rv, R.id.m9, notifications.get(0));
            rv.setViewVisibility(R.id.m9, View.VISIBLE);
            rv.setViewVisibility(R.id.m_, View.GONE);
            rv.setViewVisibility(R.id.ma, View.GONE);
            rv.setViewVisibility(R.id.mb, View.GONE);
        } else if (notifications.size() == 2) {
            setIconInView(rv, R.id.m9, notifications.get(0));
            setIconInView(rv, R.id.m_, notifications.get(1));
            rv.setViewVisibility(R.id.m9, View.VISIBLE);
            rv.setViewVisibility(R.id.m_, View.VISIBLE);
            rv.setViewVisibility(R.id.ma, View.GONE);
            rv.setViewVisibility(R.id.mb, View.GONE);
        } else if (notifications.size() == 3) {
            setIconInView(rv, R.id.m9, notifications.get(0));
            setIconInView(rv, R.id.m_, notifications.get(1));
            setIconInView(rv, R.id.ma, notifications.get(2));
            rv.setViewVisibility(R.id.m9, View.VISIBLE);
            rv.setViewVisibility(R.id.m_, View.VISIBLE);
            rv.setViewVisibility(R.id.ma, View.VISIBLE);
            rv.setViewVisibility(R.id.mb, View.GONE);
        } else {
            setIconInView(rv, R.id.m9, notifications.get(0));
            setIconInView(rv, R.id.m_, notifications.get(1));
            setIconInView(rv, R.id.ma, notifications.get(2));
            setIconInView(rv, R.id.mb, notifications.get(3));
            rv.setViewVisibility(R.id.m9, View.VISIBLE);
            rv.setViewVisibility(R.id.m_, View.VISIBLE);
            rv.setViewVisibility(R.id.ma, View.VISIBLE);
            rv.setViewVisibility(R.id.mb, View.VISIBLE);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(NotificationListener.this, String.valueOf(4040))
                .setSmallIcon(R.mipmap.ae)
                .setContent(rv)
                .setAutoCancel(false)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setWhen(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Long.MAX_VALUE : System.currentTimeMillis());
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        Intent intent = new Intent(NotificationListener.this, PowerMainActivity.class);
        intent.putExtra(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        intent.putExtra(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        PendingIntent contentIntent = PendingIntent.getActivity(NotificationListener.this, 4040, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);

        if (notificationManager == null) {
            notificationManager = this.getSystemService(NotificationManager.class);
        }
        lastNotification = builder.build();
        try {
            StatsReporter.logSimpleEvent(this, StringDecryptor.decrypt(""));
            notificationManager.notify(4040, lastNotification);
        } catch (Exception e) {
        }
    }


    private void setIconInView(RemoteViews views, int resId, NotificationInfo notificationInfo) {
        PackageManager pm = getPackageManager();
        try {
            Drawable drawable = pm.getApplicationIcon(notificationInfo.getTargetPackage());
            Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(new Canvas(bmp));
            views.setImageViewBitmap(resId, bmp);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            views.setImageViewResource(resId, R.mipmap.a4);
        }
    }


}
