package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class DetailClipboardActivity extends ToolBarActivity {

    @BindView(R.id.a06) Toolbar toolbar;
    @BindView(R.id.a1r) TextView tv_detail;

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @OnClick(R.id.ez)
    public void onDeleteClick() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initData() {

    }

    private void initView() {
        setContentView(R.layout.a9);
        ButterKnife.bind(this);
        initActionBar(toolbar,getString(R.string.ex));

        String context = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        if (context != null) {
            tv_detail.setText(context);
        }
    }

} // end DetailClipboardActivity
