package com.velvovex.cleaner.app.ui.junkclean;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import bs.settings.AppSettings;
import app.promo.AdConfig;
import app.promo.AdManager;
import app.promo.NativeAdHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.BaseCleanApp;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.app.ui.junkclean.junkscan.JunkScanFragment;
import com.velvovex.cleaner.app.ui.junkclean.junkscanresult.JunkScanResultFragment;
import com.velvovex.cleaner.utils.StatusBarUtils;
import com.tool.power.sweep.clean.R;

import java.util.Date;

public class CleanJunkActivity extends ToolBarActivity {
    public static final int JUNK_CLEAN_THRESHOLD_TIME = 3 * 60 * 1000;
    private static final String TAG = CleanJunkActivity.class.getSimpleName();
    private boolean isAutoClean = false;
    @BindView(R.id.a06)
    Toolbar mToolbar;
    @BindView(R.id.tg) RelativeLayout rlWrapper;

    private void initData() {
        isAutoClean = getIntent() != null && getIntent().hasExtra(StringDecryptor.decrypt("")) &&
                getIntent().getStringExtra(StringDecryptor.decrypt("")).equalsIgnoreCase(StringDecryptor.decrypt("")) ? true : false;
        AdManager.instance.preload(BaseCleanApp.getContext(), AdConfig.getDefault(), null);
        NativeAdHelper.showDefaultAd(CleanJunkActivity.this, null);
    }

    private void initView() {
        setContentView(R.layout.b8);
        ButterKnife.bind(this);
        initActionBar(mToolbar, getString(R.string.jt));
        long now = new Date().getTime();
        long lastTime = AppSettings.getInstance().getLastJunkCleanTime();
        if(!isAutoClean && now - lastTime <= JUNK_CLEAN_THRESHOLD_TIME) {
            showCleanResultActivity("");
        } else {
            showJunkScanFragment();
        }
    }

    private void showJunkScanFragment() {
        JunkScanFragment fragment = JunkScanFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gj, fragment, JunkScanFragment.TAG)
                .commit();
    }

    private void showJunkScanResultFragment() {
        JunkScanResultFragment fragment = JunkScanResultFragment.newInstance(isAutoClean);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gj, fragment, JunkScanResultFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        initData();
        initView();

    }

    public void onJunkScanAllComplete(long totalJunkSize) {
        if(0L == totalJunkSize) {
            showCleanResultActivity("");
        } else {
            showJunkScanResultFragment();
        }
    }

    public void showCleanResultActivity(String cleanSize) {
        Intent intent = new Intent(CleanJunkActivity.this, DoneResultActivity.class);
        intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_JUNK_CLEAN);
        intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, cleanSize);
        CleanJunkActivity.this.startActivity(intent);
        CleanJunkActivity.this.overridePendingTransition(0,0);
        CleanJunkActivity.this.finish();
    }

    public void switchCleanStatusColor(int color) {
        rlWrapper.setBackgroundColor(color);
        StatusBarUtils.setStatusBarColor(CleanJunkActivity.this, color);
    }
}
