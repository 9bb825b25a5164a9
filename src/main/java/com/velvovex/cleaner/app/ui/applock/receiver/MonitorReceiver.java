package com.velvovex.cleaner.app.ui.applock.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;

import bs.event.LockEvent;
import app.log.Logger2;
import app.thread.ThreadManager;

import com.velvovex.cleaner.StringDecryptor;

import org.greenrobot.eventbus.EventBus;

public class MonitorReceiver extends BroadcastReceiver {

    private static final String TAG = MonitorReceiver.class.getSimpleName();
    private static final String ALARM_ACTION = StringDecryptor.decrypt("");

    private static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecryptor.decrypt(""));
        alarmManager.cancel(buildAlarmIntent(context));
    }

    private static PendingIntent buildAlarmIntent(Context context) {
        Intent intent = new Intent(context, MonitorReceiver.class);
        intent.setAction(ALARM_ACTION);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static void scheduleAfterMinutes(Context context, long minute) {
        scheduleAlarm(context, false, minute);
    }

    private static void scheduleAlarm(Context context, boolean runNow, long minute) {
        cancelAlarm(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecryptor.decrypt(""));
        long time = minute * 60000;
        long triggerTime = runNow ? System.currentTimeMillis() : System.currentTimeMillis() + time;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, buildAlarmIntent(context));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, buildAlarmIntent(context));
        } else {
            // Doze模式 节电模式
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, buildAlarmIntent(context));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, StringDecryptor.decrypt("") + intent);
        MonitorJob.enqueueWork(context, intent);
    }

    public static class ServiceReceiverInner extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Message msg = Message.obtain();
            msg.what = 2457;
            msg.obj = intent;
            ThreadManager.dispatchMessage(msg);

            String action = intent.getAction();
            if (StringDecryptor.decrypt("").equals(action)) {
                EventBus.getDefault().post(new LockEvent(4098));
            } else if (StringDecryptor.decrypt("").equals(action)) {
                EventBus.getDefault().post(new LockEvent(4099));
            }
        }
    }
}
