package com.android.newscene.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.newscene.R;

/**
 * Shows the reminder screens of the scenes (charging, app installed, app removed) and gives them their texts,
 * colours and icon.
 */
public class NotificationHelper {

    public static final String ALL_SCENES = "all_scenes";

    private static final int NOTIFY_ID = 102;
    private static final String CHANNEL_ID = "scene_remind";

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public static String getTitleText(Context context, String scene) {
        return context.getString(R.string.scene_title);
    }

    public static String getContentText(Context context, String scene) {
        return context.getString(R.string.scene_content);
    }

    public static String getButtonText(Context context, String scene) {
        return context.getString(R.string.scene_go);
    }

    public static int getButtonBackground(String scene) {
        return R.color.du;
    }

    public static int getTextColor(Context context, String scene) {
        return ContextCompat.getColor(context, android.R.color.white);
    }

    public static Bitmap getIconBitmap(Context context, String scene) {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.a4);
    }

    /** A scene reminds only while both its own switch and the switch of all reminders are on. */
    public static boolean isSceneEnabled(String scene) {
        return SettingsStore.getInstance().getBoolean(ALL_SCENES, true)
                && SettingsStore.getInstance().getBoolean(scene, true);
    }

    public void showReminder(Context context, String scene, Intent intent) {
        if (!isSceneEnabled(scene)) {
            return;
        }
        PrefsStore.getInstance().setLastTime(System.currentTimeMillis());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        recordReminderEvent(context, scene, true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // background starts are not allowed: the screen comes as the notification's full-screen intent
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.scene_title), NotificationManager.IMPORTANCE_HIGH));
            PendingIntent pending = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.a4)
                    .setContentTitle(getTitleText(context, scene))
                    .setContentText(getContentText(context, scene))
                    .setContentIntent(pending)
                    .setFullScreenIntent(pending, true)
                    .setAutoCancel(true)
                    .build();
            manager.notify(NOTIFY_ID, notification);
        } else {
            context.startActivity(intent);
        }
    }

    /** Logs a reminder shown by the module, or one the user opened the app from. */
    public void recordReminderEvent(Context context, String scene, boolean shown) {
        EventLogger.log(context, (shown ? "remind_show_" : "remind_open_") + scene);
    }
}
