package com.velvovex.cleaner.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.boost.OneTapBoostActivity;
import com.velvovex.cleaner.app.ui.boost.ShakeDetector;

/**
 * Keeps the app's process in the foreground with an ongoing notification.
 */
public class StayService extends Service {
    private static final int NOTIFICATION_ID = 4131;

    // shaking the phone boosts it while the settings' shake switch is on (the detector reads the switch)
    private ShakeDetector shakeDetector;

    @Override
    public void onCreate() {
        super.onCreate();
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setListener(() -> startActivity(new Intent(this, OneTapBoostActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public void onDestroy() {
        shakeDetector.stop();
        super.onDestroy();
    }

    /**
     * Starts the service once the calling thread's queue is idle, so it doesn't delay start-up.
     */
    public static void startWhenIdle(Context context) {
        final Context appContext = context.getApplicationContext();
        Looper.myQueue().addIdleHandler(() -> {
            try {
                ContextCompat.startForegroundService(appContext, new Intent(appContext, StayService.class));
            } catch (IllegalStateException e) {
                // Background start refused; CFNService starts it from the foreground
            }
            return false;
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, getPackageName());
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.a4).setContentTitle(getString(R.string.app_name)).setOngoing(true);
        startForeground(NOTIFICATION_ID, builder.build());
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
