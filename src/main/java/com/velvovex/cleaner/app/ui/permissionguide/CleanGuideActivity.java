/*
 * Guides the user to grant usage access. The allow button opens the system usage-access settings,
 * then starts two RxJava subscriptions: a one-shot timer that launches AppUsgGuideWindowActivity
 * with a message, and a 200 ms poll that starts this class again once the op is allowed. Both
 * subscriptions are kept in fields and are disposed on every resume and on destroy, so returning
 * from settings stops them. Success is handled in onResume, which opens CleanJunkActivity and
 * finishes with RESULT_OK, or in onNewIntent when an intent for this class reaches this instance.
 * A back press reports RESULT_CANCELED.
 */
package com.velvovex.cleaner.app.ui.permissionguide;

import android.provider.Settings;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.UsageAccessGuide;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PackageUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import bs.analytics.EventTracker;
import app.log.Logger2;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Implements OnClickListener only for the allow button; the close view is wired by the generated
 * binding to onCloseClick.
 */
public class CleanGuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.f1)
    Button allowBtn;
    /**
     * Grant-poll subscription created in gotoPermission; it is disposed on grant, on resume or on
     * destroy.
     */
    private Disposable mDis;
    /**
     * One-shot timer subscription that launches the guide window and disposes itself after firing.
     */
    private Disposable mGuideWinDis;
    private final static String TAG = CleanGuideActivity.class.getSimpleName();
    private static final int REQUEST_USAGE_ACCESS_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Sends a guide reminder through UsageAccessGuide on each creation, after the layout is
        // bound.
        UsageAccessGuide.sendGuideReminder(this, StringDecryptor.decrypt(""));
    }

    @Override
    public void onDestroy() {
        // The null checks are needed because both subscriptions exist only after the allow button
        // has been tapped.
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }
        if (mGuideWinDis != null && !mGuideWinDis.isDisposed()) {
            mGuideWinDis.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Marks the guide as cancelled before the default back handling finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick(R.id.ga)
    public void onCloseClick(View view) {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Only the allow button is handled; any other view passed here is ignored.
        if (view == allowBtn) {
            EventTracker.onAllowClick(this);
            gotoPermission();
        }
    }

    /**
     * Builds the usage-access settings intent, launches it for a result, and sets up the guide
     * window and grant poll. It falls back to a dialog when no activity can handle the intent.
     */
    private void gotoPermission() {
        EventTracker.onGuideStart(this);
        Intent intent;
        intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Above P, meaning API 29 and up, the settings intent targets this app through a data URI
        // built from a prefix plus the package name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            intent.setData(Uri.parse(StringDecryptor.decrypt("") + getPackageName()));
        }
        // If no exported activity handles the app-specific URI, the data is dropped so the general
        // usage-access screen is tried instead.
        if (!AccessibilityChecks.hasExportedActivity(this, intent)) {
            intent.setData(null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Checked again after the data and flag changes. When neither form resolves, the else
        // branch records the failure and shows the ng dialog without launching anything.
        if (AccessibilityChecks.hasExportedActivity(this, intent)) {
            safedk_FragmentActivity_startActivityForResult(this, intent, REQUEST_USAGE_ACCESS_SETTINGS);

            //显示引导窗口
            String guideMsg = getString(R.string.b4, getString(R.string.app_name));
            Intent guideWinIntent = new Intent(this, AppUsgGuideWindowActivity.class);
            guideWinIntent.putExtra(StringDecryptor.decrypt(""), guideMsg);
            // Waits 500 ms after the settings request, then starts the guide window on the main
            // thread with the a8 enter animation, unless this activity is destroyed. The
            // subscription disposes itself in both cases.
            mGuideWinDis = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (!PackageUtils.isActivityDestroyed(CleanGuideActivity.this)) {
                            safedk_Activity_startActivity(CleanGuideActivity.this, guideWinIntent);
                            overridePendingTransition(R.anim.a8, 0);
                        }
                        mGuideWinDis.dispose();
                    });

            //检测权限获取
            mDis = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                Log.d(TAG, StringDecryptor.decrypt(""));
                if (isPermissionGranted()) {
                    Log.d(TAG, StringDecryptor.decrypt(""));
                    if (!PackageUtils.isActivityDestroyed(CleanGuideActivity.this)) {
                        Log.d(TAG, StringDecryptor.decrypt(""));
                        Intent intent1 = new Intent(CleanGuideActivity.this, CleanGuideActivity.class);
                        safedk_Activity_startActivity(CleanGuideActivity.this, intent1);
                    }
                    mDis.dispose();
                }
            });
        } else {
            EventTracker.onGuideFailed(this);
            new AlertDialog.Builder(this).setMessage(R.string.ng)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
    }

    private void initView() {
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.ae);
        ButterKnife.bind(this);
        allowBtn.setOnClickListener(this);
        // Status bar colouring needs API 21; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ao));
        }
    }

    /**
     * Runs when an intent for this class, such as the one from the poll, is delivered to this
     * instance. It always sets RESULT_OK and finishes. It opens CleanJunkActivity, by swapping the
     * class on the received intent, and sends the guide notification only when the op is actually
     * allowed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        setResult(RESULT_OK);
        if (AccessibilityChecks.isOpAllowed(this)) {
            EventTracker.onGuideSuccess(this);
            EventTracker.reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            Intent intent1 = intent.setClass(CleanGuideActivity.this, CleanJunkActivity.class);
            safedk_Activity_startActivity(CleanGuideActivity.this, intent1);

            UsageAccessGuide.sendGuideNotification(this, StringDecryptor.decrypt(""));
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }
        if (mGuideWinDis != null && !mGuideWinDis.isDisposed()) {
            mGuideWinDis.dispose();
        }
        if (isPermissionGranted()) {
            if (!PackageUtils.isActivityDestroyed(this)) {
                EventTracker.onGuideSuccess(this);
                EventTracker.reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                Intent intent = new Intent(CleanGuideActivity.this, CleanJunkActivity.class);
                safedk_Activity_startActivity(CleanGuideActivity.this, intent);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Returns false for a destroyed activity without checking the op, so late poll ticks never
     * report a grant.
     */
    private boolean isPermissionGranted(){
        return (PackageUtils.isActivityDestroyed(this) ? false : AccessibilityChecks.isOpAllowed(this));
    }

    /**
     * Logs a fixed call description, does nothing for a null intent, and otherwise delegates to
     * startActivity.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as the wrapper above, but for startActivityForResult; the request code is passed
     * through unchanged.
     */
    public static void safedk_FragmentActivity_startActivityForResult(FragmentActivity fragmentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragmentActivity.startActivityForResult(intent, requestCode);
    }
}
