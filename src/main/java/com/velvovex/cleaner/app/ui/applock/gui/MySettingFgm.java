package com.velvovex.cleaner.app.ui.applock.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.work.Data;

import bs.work.WorkScheduler;

import com.velvovex.cleaner.app.ui.applock.databases.bean.LockAutoTime;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class MySettingFgm extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = StringDecryptor.decrypt("");
    /** The lock's on flag in PreferenceHelper (on unless the switch turned it off). */
    public static final String KEY_LOCK_ENABLED = StringDecryptor.decrypt("") + "lock_enabled";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesName(getContext().getPackageName() + StringDecryptor.decrypt(""));
        addPreferencesFromResource(R.xml.a);
        ((SwitchPreferenceCompat) findPreference(StringDecryptor.decrypt("") + "lock_enabled")).setChecked(PreferenceHelper.getInstance().getBooleanWithDefault(KEY_LOCK_ENABLED, true));
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        if (key != null) {
            if (key.equals(StringDecryptor.decrypt("") + "change_pattern")) {
                safedk_Fragment_startActivity(this, new Intent(getContext(), LockReplacePasswordAct.class));
                return true;
            } else if (key.equals(StringDecryptor.decrypt("") + "lock_enabled")) {
                Boolean isEnabled = PreferenceHelper.getInstance().getBooleanWithDefault(KEY_LOCK_ENABLED, true);
                PreferenceHelper.getInstance().putBoolean(KEY_LOCK_ENABLED, !isEnabled);
                try {
                    if (isEnabled) {
                        preference.setSummary(StringDecryptor.decrypt(""));
                        WorkScheduler.cancel(LockLockMasterWorker.class);
                    } else {
                        preference.setSummary(StringDecryptor.decrypt(""));
                        WorkScheduler.schedule(LockLockMasterWorker.class, new Data.Builder().putBoolean(StringDecryptor.decrypt(""), isEnabled).build());
                    }
                } catch (Exception e) {
                }
                return true;
            } else if (key.equals(StringDecryptor.decrypt("") + "security_question")) {
                LockUnlearnPasswordAct.startSetSecurityQuestion(getContext());
                return true;
            }
        }

        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d(TAG, StringDecryptor.decrypt(""));
        if (key.equals(StringDecryptor.decrypt("") + "lock_delay")) {
            Long[] values = {15 * 1000L, 30 * 1000L, 1 * 60 * 1000L, 5 * 60 * 1000L, 30 * 60 * 1000L, 60 * 60 * 1000L, 0L};
            String[] labels = getContext().getResources().getStringArray(R.array.i);
            for (int i = 0; i < labels.length; i++) {
                String selectedValue = sharedPreferences.getString(StringDecryptor.decrypt("") + "lock_delay", StringDecryptor.decrypt(""));
                if (selectedValue.equals(labels[i])) {
                    Intent intent = new Intent();
                    LockAutoTime lockAutoTime = new LockAutoTime();
                    lockAutoTime.setTime(values[i]);
                    boolean isLastItem = (i == labels.length - 1);
                    intent.putExtra(LockAutoTime.class.getName(), lockAutoTime);
                    intent.putExtra(StringDecryptor.decrypt(""), isLastItem);
                    intent.setAction(StringDecryptor.decrypt(""));
                    intent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(intent);

                    Log.d(TAG, StringDecryptor.decrypt(""));
                }
            }
        }
    }

    @Override
    public void setDivider(Drawable divider) {
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setDividerHeight(int height) {
        super.setDividerHeight(0);
    }

    public static void safedk_Fragment_startActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
