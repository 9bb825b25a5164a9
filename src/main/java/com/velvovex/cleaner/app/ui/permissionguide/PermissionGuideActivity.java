package com.velvovex.cleaner.app.ui.permissionguide;

import android.provider.Settings;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.log.Logger2;
import bs.analytics.EventTracker;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.data.permissionguide.PermissionGuideInfo;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PackageUtils;
import com.tool.power.sweep.clean.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class PermissionGuideActivity extends BaseActivity implements PermissionGuideDialog.DialogListener {

    private static final String TAG = PermissionGuideActivity.class.getSimpleName();

    private static final int REQUEST_USAGE_ACCESS_SETTINGS = 1;
    private static final int REQUEST_NOTIF_ACCESS_SETTINGS = 2;

    @BindView(R.id.nn)
    ImageView iv_top;
    @BindView(R.id.ni)
    ImageView iv_center;
    @BindView(R.id.a21)
    TextView tv_topMsg1;
    @BindView(R.id.a22)
    TextView tv_topMsg2;
    @BindView(R.id.a1l)
    TextView tv_bottomMsg1;
    @BindView(R.id.a1m)
    TextView tv_bottomMsg2;

    private PermissionGuideInfo mGuideInfo;
    private PermissionGuideDialog mDialog;

    private Disposable mDis;
    private Disposable mGuideWinDis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        PermissionGuideInfo gInfo = getIntent().getParcelableExtra(StringDecryptor.decrypt(""));
        mGuideInfo = gInfo;
        if (gInfo != null) {
            EventTracker.trackGuideShown(this, gInfo);
        }
    }

    private void initView() {
        if (mGuideInfo != null) {
            // display mode 1 shows a full page, anything else a popup dialog
            if (mGuideInfo.displayMode == 1) {
                initPageModeView();
            } else {
                initPopupModeView();
            }
        } else {
            Logger2.error(TAG, StringDecryptor.decrypt(""));
        }
    }

    private void initPageModeView() {
        setTheme(com.tapjoy.sdk.R.style.AppTheme);
        this.setContentView(R.layout.am);
        ButterKnife.bind(this);

        switch (mGuideInfo.pageStyle) {
            case 0:
                tv_topMsg1.setText(R.string.o1);
                tv_topMsg2.setText(R.string.o2);
                iv_top.setImageResource(R.mipmap.bq);
                iv_center.setImageResource(R.mipmap.bl);
                tv_bottomMsg1.setText(R.string.nw);
                tv_bottomMsg2.setText(R.string.o0);
                break;
            case 1:
                tv_topMsg1.setText(R.string.ne);
                tv_topMsg2.setText(R.string.nf);
                iv_top.setImageResource(R.mipmap.bm);
                iv_center.setImageResource(R.mipmap.bh);
                tv_bottomMsg1.setText(R.string.nc);
                tv_bottomMsg2.setText(R.string.nd);
                break;
            case 2:
                tv_topMsg1.setText(R.string.ny);
                tv_topMsg2.setText(R.string.nz);
                iv_top.setImageResource(R.mipmap.bp);
                iv_center.setImageResource(R.mipmap.bl);
                tv_bottomMsg1.setText(R.string.nv);
                tv_bottomMsg2.setText(R.string.nx);
                break;
            case 3:
                tv_topMsg1.setText(R.string.ni);
                tv_topMsg2.setText(R.string.nj);
                iv_top.setImageResource(R.mipmap.bn);
                iv_center.setImageResource(R.mipmap.bj);
                tv_bottomMsg1.setText(R.string.nv);
                tv_bottomMsg2.setText(R.string.nh);
                break;
            case 4:
                tv_topMsg1.setText(R.string.na);
                tv_topMsg2.setText(R.string.nb);
                iv_top.setImageResource(R.mipmap.bo);
                iv_center.setImageResource(R.mipmap.bk);
                tv_bottomMsg1.setText(R.string.nv);
                tv_bottomMsg2.setText(R.string.nk);
                break;
            default:
                break;
        }

    }

    private void initPopupModeView() {
        showPermissionGuideDialog();
    }

    private void showPermissionGuideDialog() {
        if (this.isFinishing()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        mDialog = PermissionGuideDialog.newInstance(mGuideInfo);
        mDialog.setListener(this);
        mDialog.setCancelable(false);
        mDialog.show(fm, StringDecryptor.decrypt(""));
    }

    private boolean isPermissionGranted() {
        if (!PackageUtils.isActivityDestroyed(this)) {
            if (mGuideInfo.permissionType == 0) {
                return AccessibilityChecks.isNotificationListenerEnabled(getBaseContext());
            } else if (mGuideInfo.permissionType == 1) {
                return AccessibilityChecks.isOpAllowed(getBaseContext());
            }
        }
        return false;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked(View view) {
        overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick(R.id.f1)
    public void onEnableClick(View view) {
        EventTracker.trackEnableClick(this, mGuideInfo);

        String msg = "";
        switch (mGuideInfo.permissionType) {
            case 0:
                final Intent notifAccessSettings = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivityForResult(notifAccessSettings, REQUEST_NOTIF_ACCESS_SETTINGS);

                msg = getString(R.string.m5, getString(R.string.app_name));
                break;
            case 1:
                final Intent usageAccessSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (!AccessibilityChecks.hasExportedActivity(this, usageAccessSettings)) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.ng)
                            .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss()).create()
                            .show();
                    return;
                }
                startActivityForResult(usageAccessSettings, REQUEST_USAGE_ACCESS_SETTINGS);
                msg = getString(R.string.b4, getString(R.string.app_name));
                break;
            default:
        }

        final Intent guideWinIntent = new Intent(this, AppUsgGuideWindowActivity.class);
        guideWinIntent.putExtra(StringDecryptor.decrypt(""), msg);
        // show the guide overlay shortly after the settings screen has opened
        mGuideWinDis = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (!PackageUtils.isActivityDestroyed(PermissionGuideActivity.this)) {
                startActivity(guideWinIntent);
                overridePendingTransition(R.anim.a8, 0);
            }
            mGuideWinDis.dispose();
        });

        // poll until the permission is granted, then bring this screen back to the front
        mDis = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (isPermissionGranted()) {
                if (!PackageUtils.isActivityDestroyed(PermissionGuideActivity.this)) {
                    final Intent intent = new Intent(PermissionGuideActivity.this, PermissionGuideActivity.class);
                    startActivity(intent);

                    EventTracker.trackPermissionGranted(this, mGuideInfo);
                }
                mDis.dispose();
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug(TAG, StringDecryptor.decrypt(""));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.debug(TAG, StringDecryptor.decrypt(""));
        if (this.mDis != null && !this.mDis.isDisposed()) {
            this.mDis.dispose();
        }
        if (this.mGuideWinDis != null && !this.mGuideWinDis.isDisposed()) {
            this.mGuideWinDis.dispose();
        }
    }

    @Override
    public void onDialogEnableClick(View view) {
        onEnableClick(view);
    }

    @Override
    public void onDismiss() {
        if (!this.isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NOTIF_ACCESS_SETTINGS) {
            AccessibilityChecks.isNotificationListenerEnabled(this);
        }
    }

    @Override
    public void onDestroy() {
        if (this.mDis != null && !this.mDis.isDisposed()) {
            this.mDis.dispose();
        }
        super.onDestroy();
    }
}
