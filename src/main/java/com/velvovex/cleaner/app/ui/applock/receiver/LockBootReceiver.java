package com.velvovex.cleaner.app.ui.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bs.receiver.ReceiverRegister;
import bs.work.WorkScheduler;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.MySettingFgm;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.utils.PreferenceHelper;

public class LockBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        ReceiverRegister receiverRegister = new ReceiverRegister();
        receiverRegister.register(context);

        PreferenceHelper pref = PreferenceHelper.getInstance();
        if (pref.getBooleanWithDefault(MySettingFgm.KEY_LOCK_ENABLED, true)) {
            WorkScheduler.enqueue(LockLockMasterWorker.class);
        }
    }


}
