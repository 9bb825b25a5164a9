package com.velvovex.cleaner.app.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bossy.component.DaemonBaseService;
import com.velvovex.cleaner.StringDecryptor;

import org.litepal.R;

public class CFNService extends DaemonBaseService {
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    @TargetApi(26)
    private void createNotificationChannel() {

        try {
            NotificationChannel channel = new NotificationChannel(this.getPackageName(), this.getChannelName(), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
            channel.setDescription(StringDecryptor.decrypt(""));
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        } catch (Exception e) {

        }
    }

    private String getChannelName() {
        return StringDecryptor.decrypt("");
    }

    private void startForegroundNotification() {

        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            Notification.Builder builder = new Notification.Builder(this, this.getPackageName());
            builder.setContentTitle(getResources().getString(R.string.app_name));
            builder.setContentText(getResources().getString(R.string.app_name));
            Notification notification = builder.build();
            try {
                startForeground(4130, notification);
            } catch (Exception e) {

            }
        }
    }

    public static void startStayService(Context context) {

        Intent stayService = new Intent(context, StayService.class);
        ContextCompat.startForegroundService(context, stayService);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        startStayService(this);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopForeground(true);
            }
        }, 500);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
