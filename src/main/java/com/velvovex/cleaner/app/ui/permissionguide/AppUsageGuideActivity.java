/*
 * Leads the user to grant usage access, then forwards to a target activity class passed in the
 * launch extras. Tapping the allow button opens the system usage access settings for a result.
 * After 500 ms a hint window opens over that screen, and a poll every 200 ms starts this activity
 * class again as soon as access is allowed. When access is allowed, goAct or onResume starts the
 * target class and finishes. onResume and onDestroy dispose both timers, so polling stops once
 * this screen is visible again or gone. If no settings screen can handle the intent, a message
 * dialog appears instead.
 */
package com.velvovex.cleaner.app.ui.permissionguide;

import android.provider.Settings;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PackageUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import bs.analytics.EventTracker;
import io.reactivex.disposables.Disposable;
import app.log.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class AppUsageGuideActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_INTENT_CLAZZ = StringDecryptor.decrypt("");
    private static final String TAG = AppUsageGuideActivity.class.getSimpleName();
    /**
     * Request code for the settings screen; the return is picked up by onResume, which checks
     * access again.
     */
    private static final int REQUEST_USAGE_ACCESS_SETTINGS = 1;
    @BindView(R.id.f1)
    TextView allowBtn;
    @BindView(R.id.a06)
    Toolbar mToolbar;
    @BindView(R.id.tj)
    ViewGroup rootLayout;
    /**
     * Polling subscription started in gotoPermission and stopped by itself, onResume or onDestroy.
     */
    private Disposable mDis;
    /**
     * One-shot timer that opens the guide window.
     */
    private Disposable mGuideWinDis;
    private String activityType = "";
    /**
     * Target activity class read from the launch extras; goAct and onResume start it once access
     * is allowed.
     */
    private Class<?> mClazz = null;

    /**
     * The incoming intent is reused as the launch intent for the target class, so its extras are
     * carried along; the activity finishes whether or not access was allowed.
     */
    private void goAct(Intent intent) {
        if (AccessibilityChecks.isOpAllowed(this)) {
            EventTracker.trackUsageAccessGranted(this);
            EventTracker.logEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            intent.setClass(this, this.mClazz);
            startActivityFromActivity(this, intent);
        }
        finish();
    }

    private void gotoPermission() {
        EventTracker.trackSettingsOpened(this);
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Above API level 28 the intent carries a URI built from this package name; if no exported
        // activity handles that form, the data is cleared and the plain settings intent is tried.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            intent.setData(Uri.parse(StringDecryptor.decrypt("") + getPackageName()));
        }
        if (!AccessibilityChecks.hasExportedActivity(this, intent)) {
            intent.setData((Uri) null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (AccessibilityChecks.hasExportedActivity(this, intent)) {
            startActivityForResultFromActivity(this, intent, REQUEST_USAGE_ACCESS_SETTINGS);
            String guideTips = getString(R.string.b4, getString(org.litepal.R.string.app_name));
            final Intent usageGuideWinIntent = new Intent(this, AppUsgGuideWindowActivity.class);
            usageGuideWinIntent.putExtra(StringDecryptor.decrypt(""), guideTips);
            // Shows the guide window over the settings screen after a short delay.
            this.mGuideWinDis = Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                if (!PackageUtils.isActivityDestroyed(AppUsageGuideActivity.this)) {
                    startActivityFromActivity(AppUsageGuideActivity.this, usageGuideWinIntent);
                    AppUsageGuideActivity.this.overridePendingTransition(R.anim.a8, 0);
                }
                mGuideWinDis.dispose();
            });
            // Polls until the permission is granted, then brings this screen back.
            this.mDis = Observable.interval(200L, TimeUnit.MILLISECONDS).subscribe(tick -> {
                Log.d(TAG, StringDecryptor.decrypt(""));
                // Ticks arrive on RxJava's default computation scheduler because no observeOn is
                // set; once access is allowed it starts this class and stops, so one grant gives
                // one restart.
                if (isPermissionGranted()) {
                    Log.d(TAG, StringDecryptor.decrypt(""));
                    if (!PackageUtils.isActivityDestroyed(AppUsageGuideActivity.this)) {
                        Log.d(TAG, StringDecryptor.decrypt(""));
                        startActivityFromActivity(AppUsageGuideActivity.this, new Intent(AppUsageGuideActivity.this, AppUsageGuideActivity.class));
                    }
                    mDis.dispose();
                }
            });
            return;
        }
        // Neither form of the intent has a handler, so the user only sees a message that can be
        // dismissed.
        EventTracker.trackSettingsMissing(this);
        new AlertDialog.Builder(this).setMessage(R.string.ng).setPositiveButton(com.tapjoy.sdk.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void initView() {
        setContentView(R.layout.ad);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.a06));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.o7);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.allowBtn.setOnClickListener(this);
    }

    private boolean isPermissionGranted() {
        // A destroyed activity counts as not granted, so polling never starts anything from a dead
        // screen.
        if (!PackageUtils.isActivityDestroyed(this)) {
            return AccessibilityChecks.isOpAllowed(this);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 0 is RESULT_CANCELED.
        setResult(0);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == this.allowBtn) {
            EventTracker.trackAllowClicked(this);
            gotoPermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // mClazz stays null when the class extra is missing.
        if (getIntent() != null) {
            this.activityType = getIntent().getStringExtra(StringDecryptor.decrypt(""));
            this.mClazz = (Class) getIntent().getExtras().getSerializable(KEY_INTENT_CLAZZ);
        }
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are disposed so neither timer fires into a destroyed activity.
        Disposable scanDisposable = this.mDis;
        if (!(scanDisposable == null || scanDisposable.isDisposed())) {
            this.mDis.dispose();
        }
        Disposable guideWinDisposable = this.mGuideWinDis;
        if (guideWinDisposable != null && !guideWinDisposable.isDisposed()) {
            this.mGuideWinDis.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        // -1 is RESULT_OK.
        setResult(-1);
        goAct(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        // Coming back here stops polling and any pending guide window, then checks access.
        Disposable scanDisposable = this.mDis;
        if (!(scanDisposable == null || scanDisposable.isDisposed())) {
            this.mDis.dispose();
        }
        Disposable guideWinDisposable = this.mGuideWinDis;
        if (guideWinDisposable != null && !guideWinDisposable.isDisposed()) {
            this.mGuideWinDis.dispose();
        }
        if (isPermissionGranted() && !PackageUtils.isActivityDestroyed(this)) {
            EventTracker.trackUsageAccessGranted(this);
            EventTracker.logEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // Unlike goAct, this starts the target with a fresh intent, so launch extras are not
            // forwarded.
            startActivityFromActivity(this, new Intent(this, this.mClazz));
            setResult(-1);
            finish();
        }
    }

    // Logs the call for SafeDK, then starts the activity if an intent is given.
    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call for SafeDK, then starts the activity for a result if an intent is given.
    public static void startActivityForResultFromActivity(FragmentActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
