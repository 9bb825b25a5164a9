package com.velvovex.cleaner.app.ui.applock.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import bs.config.Reporting.Analytics;
import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MonitorJob extends JobIntentService {
    private static final String TAG = MonitorJob.class.getSimpleName();
    private SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decrypt(""));

    private static int JOB_ID = 4096;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MonitorJob.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger2.log(TAG, StringDecryptor.decrypt("") + intent);
        Analytics.EventBuilder eventBuilder = Analytics.newEvent(StringDecryptor.decrypt(""));
        eventBuilder.putString(StringDecryptor.decrypt(""), MonitorJob.class.getName());
        eventBuilder.putString(StringDecryptor.decrypt(""), formatter.format(new Date()));
        eventBuilder.logEvent();
        MonitorReceiver.scheduleAfterMinutes(getApplicationContext(), 5);
        stopSelf();
    }
}
