package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.tool.power.sweep.clean.R;

public class SettingClipboardActivity extends ToolBarActivity {

    @BindView(R.id.a06) Toolbar toolbar;
    @BindView(R.id.g8) SwitchCompat clipboard_switch;
    @BindView(R.id.a1q) TextView tv_clipboardEnableText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        setContentView(R.layout.aa);
        ButterKnife.bind(this);
        initActionBar(toolbar,getString(R.string.f3));

        updateClipboardRecordSetting(AdManager.getInstance().isClipboardEnabled());

        clipboard_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AdManager.getInstance().setClipboardEnabled(isChecked);
            updateClipboardRecordSetting(isChecked);
        });

    }

    private void updateClipboardRecordSetting(boolean enalbed) {
        if (enalbed) {
            tv_clipboardEnableText.setText(R.string.f2);
            clipboard_switch.setChecked(true);
        } else {
            tv_clipboardEnableText.setText(R.string.f1);
            clipboard_switch.setChecked(false);
        }
    }


} // end SettingClipboardActivity
