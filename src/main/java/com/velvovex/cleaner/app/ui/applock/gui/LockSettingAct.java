package com.velvovex.cleaner.app.ui.applock.gui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import bs.autolock.AutoLockScheduler;

import com.velvovex.cleaner.app.ui.applock.databases.bean.LockAutoTime;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

public class LockSettingAct extends BaseActivity implements
        View.OnClickListener, DialogInterface.OnDismissListener {


    public static final String ON_ITEM_CLICK_ACTION = StringDecryptor.decrypt("");
    /** The chosen delay and whether it is on, in PreferenceHelper: the app's start sets AutoLockScheduler from them. */
    public static final String KEY_LOCK_DELAY = StringDecryptor.decrypt("") + "lock_delay";
    public static final String KEY_LOCK_DELAY_ON = StringDecryptor.decrypt("") + "lock_delay_on";


    private Toolbar mToolbar;

    private LockSettingReceiver mLockSettingReceiver;


    private void initData() {
        mLockSettingReceiver = new LockSettingReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ON_ITEM_CLICK_ACTION);
        registerReceiver(mLockSettingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.a06);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.ok);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        MySettingFgm mySettingFgm = new MySettingFgm();
        getSupportFragmentManager().beginTransaction().replace(androidx.navigation.ui.R.id.container, mySettingFgm, StringDecryptor.decrypt("")).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fs);
        initToolBar();
        initViews(savedInstanceState);
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mLockSettingReceiver);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {

    }

    private class LockSettingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(StringDecryptor.decrypt(""))) {
                LockAutoTime lockAutoTime = intent.getParcelableExtra(LockAutoTime.class.getName());
                boolean isLastItem = intent.getBooleanExtra(StringDecryptor.decrypt(""), true);

                if (isLastItem) {
                    PreferenceHelper.getInstance().putLong(KEY_LOCK_DELAY, 0L);
                    AutoLockScheduler.setLockDelay(0L);
                    PreferenceHelper.getInstance().putBoolean(KEY_LOCK_DELAY_ON, false);
                    AutoLockScheduler.setLockEnabled(false);
                } else {
                    PreferenceHelper.getInstance().putLong(KEY_LOCK_DELAY, lockAutoTime.getTime());
                    AutoLockScheduler.setLockDelay(lockAutoTime.getTime());
                    PreferenceHelper.getInstance().putBoolean(KEY_LOCK_DELAY_ON, true);
                    AutoLockScheduler.setLockEnabled(true);
                }
            }
        }
    }
}
