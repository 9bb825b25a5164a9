/*
 * Shows the result of a finished cleaning task and guides the user to enable notification-listener
 * access. initData reads a mode and a summary text from the launch intent, and initView sets the
 * toolbar title and result line and plays an animation. The allow button opens the listener
 * settings, then a delayed guide window and a 200 ms grant poll run, each kept in a field. The
 * exit paths shown here end in finish: resume after a grant, a delivered relaunch, and back or up
 * navigation. The finish override opens NotificationCleanerActivity whenever listener access is
 * enabled.
 */
package com.velvovex.cleaner.app.ui.permissionguide;

import android.provider.Settings;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PackageUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import app.log.Logger2;
import app.ads.AdManager;
import bs.analytics.EventTracker;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class NotifCleanGuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.a06)
    Toolbar toolbar;
    @BindView(R.id.f1)
    Button allowBtn;
    @BindView(R.id.qv)
    LottieAnimationView animationView;
    @BindView(R.id.a1_)
    TextView tvResult;

    private Disposable mDis;
    private Disposable mGuideWinDis;
    /**
     * Both extra keys share a common prefix and differ by suffix; showNotificationGuideActivity
     * writes both.
     */
    public static final String EXTRA_JUNK_CLEAN_INFO = StringDecryptor.decrypt("") + "info";
    public static final String EXTRA_CLEAN_MODE = StringDecryptor.decrypt("") + "mode";

    /**
     * The mode value picks the title in getResultTitle and decides how initData treats the info
     * extra. Mode 0 is also the default when the mode extra is absent.
     */
    public static final int CLEAN_MODE_JUNK_CLEAN = 0;
    public static final int CLEAN_MODE_PHONE_BOOST = 1;
    public static final int CLEAN_MODE_CPU_COOLER = 2;
    public static final int CLEAN_MODE_BATTERY_SAVER = 3;
    public static final int CLEAN_MODE_LARGE_FILE = 4;


    /**
     * An empty string means there is no result line, and initView then hides tvResult.
     */
    private String mJunkCleanInfo = "";
    /**
     * Stays -1 when the info extra is missing, which sends getResultTitle to its generic default
     * title.
     */
    private int mCleanMode = -1;
    private final static String TAG = NotifCleanGuideActivity.class.getSimpleName();
    private static final int REQUEST_NOTIF_ACCESS_SETTINGS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    /**
     * 从Intent获取清理结果信息和模块信息
     */
    private void initData() {
        Intent intent = getIntent();
        // Without the info extra nothing is read, not even the mode, so the field defaults stand.
        if (intent == null || intent.getStringExtra(EXTRA_JUNK_CLEAN_INFO) == null) {
            return;
        }
        mCleanMode = intent.getIntExtra(EXTRA_CLEAN_MODE, CLEAN_MODE_JUNK_CLEAN);
        switch (mCleanMode) {
            case CLEAN_MODE_JUNK_CLEAN:
                // For junk mode the extra is a size. For example, "120 MB" becomes the ep text, a
                // space and "120 MB", while an empty string switches to the jr text.
                String cleanJunkSize = intent.getStringExtra(EXTRA_JUNK_CLEAN_INFO);
                //非空则显示清理结果
                if(!cleanJunkSize.isEmpty()) {
                    mJunkCleanInfo = getString(R.string.ep) + " " + cleanJunkSize;
                } else {//否则豪无垃圾可清理
                    mJunkCleanInfo = getString(R.string.jr);
                }
                break;
            case CLEAN_MODE_PHONE_BOOST:
            case CLEAN_MODE_CPU_COOLER:
            case CLEAN_MODE_BATTERY_SAVER:
            case CLEAN_MODE_LARGE_FILE:
                // The other known modes show the caller's text unchanged; an unknown mode leaves
                // mJunkCleanInfo empty.
                mJunkCleanInfo = intent.getStringExtra(EXTRA_JUNK_CLEAN_INFO);
                break;

            default:
        }
    }

    /**
     * 获取结果标题
     */
    private String getResultTitle() {
        // Starts from the generic uf title, which is what -1 or any unknown mode returns.
        String title = getString(R.string.uf);
        switch (mCleanMode) {
            case CLEAN_MODE_JUNK_CLEAN:
                title = getString(R.string.jt);
                break;
            case CLEAN_MODE_PHONE_BOOST:
                title = getString(R.string.au);
                break;
            case CLEAN_MODE_CPU_COOLER:
                title = getString(R.string.av);
                break;
            case CLEAN_MODE_BATTERY_SAVER:
                title = getString(R.string.at);
                break;
            case CLEAN_MODE_LARGE_FILE:
                title = getString(R.string.k_);
                break;
            default:
        }
        return title;

    }

    /**
     * 初始化界面并显示结果信息
     */
    private void initView() {
        setTheme(R.style.AppTheme);
        setContentView(R.layout.af);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResultTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // INVISIBLE rather than GONE keeps the text view's space in the layout when there is no
        // result.
        if(!"".equals(mJunkCleanInfo)) {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(mJunkCleanInfo);
        } else {
            tvResult.setVisibility(View.INVISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.gc));
        }
        allowBtn.setOnClickListener(this);
        showAnimation();
    }

    @Override
    public void onClick(View view) {
        if (view == allowBtn) {
            EventTracker.onNotifAllowClick(this);
            gotoPermission();
        }
    }
    /**
     * First tries the standard notification-listener settings. If starting it throws, it tries an
     * explicit component with NEW_TASK and an extra. Only if both throw does it record the
     * failure, show the o3 dialog and return before the guide window and poll are set up.
     */
    private void gotoPermission() {
        EventTracker.onNotifGuideStart(this);
        Intent intent;
        try {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            safedk_FragmentActivity_startActivityForResult(NotifCleanGuideActivity.this, intent, REQUEST_NOTIF_ACCESS_SETTINGS);
        } catch (Exception e) {
            try {
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                safedk_FragmentActivity_startActivityForResult(NotifCleanGuideActivity.this, intent, REQUEST_NOTIF_ACCESS_SETTINGS);
            } catch (Exception ex) {
                EventTracker.onNotifGuideFailed(this);
                new AlertDialog.Builder(this).setMessage(R.string.o3)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                        }).create().show();
                return;
            }
        }

        //显示引导窗口
        String guideMsg = getString(R.string.m5, getString(R.string.app_name));
        Intent guideWinIntent = new Intent(this, AppUsgGuideWindowActivity.class);
        guideWinIntent.putExtra(StringDecryptor.decrypt(""), guideMsg);
        // After 300 ms, on the main thread, starts the guide window with the m5 message unless
        // this activity is destroyed, then disposes itself.
        mGuideWinDis = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!PackageUtils.isActivityDestroyed(NotifCleanGuideActivity.this)) {
                        safedk_Activity_startActivity(NotifCleanGuideActivity.this, guideWinIntent);
                        overridePendingTransition(R.anim.a8, 0);
                    }
                    mGuideWinDis.dispose();
                });

        //检测权限获取
        mDis = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (isPermissionGranted()) {
                if (!PackageUtils.isActivityDestroyed(NotifCleanGuideActivity.this)) {
                    Intent intent1 = new Intent(NotifCleanGuideActivity.this, NotifCleanGuideActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    safedk_Activity_startActivity(NotifCleanGuideActivity.this, intent1);
                }
                mDis.dispose();
            }
        });
    }

    private boolean isPermissionGranted() {
        // Returns false once the activity is destroyed; otherwise it asks about listener access
        // through the base context.
        return (PackageUtils.isActivityDestroyed(this) ? false : AccessibilityChecks.isNotificationListenerEnabled(getBaseContext()));
    }

    private void showAnimation() {
        // Loads the composition synchronously, on the UI thread, from an asset file before handing
        // it to the view.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, StringDecryptor.decrypt(""));
        animationView.setImageAssetsFolder(StringDecryptor.decrypt(""));
        animationView.setComposition(composition);
        // Lottie counts repeats after the first play, so the animation runs twice in total.
        animationView.setRepeatCount(1);
        animationView.playAnimation();
    }

    @Override
    protected void onResume() {
        // Stops both subscriptions on each resume. When access is already granted, it sets
        // RESULT_OK and finishes, and the finish override then opens NotificationCleanerActivity.
        super.onResume();
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }
        if (mGuideWinDis != null && !mGuideWinDis.isDisposed()) {
            mGuideWinDis.dispose();
        }
        if (isPermissionGranted() && !PackageUtils.isActivityDestroyed(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the grant poll before the activity is torn down.
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Each call to finish checks listener access here; this covers up navigation, onResume and
        // onNewIntent. When access is enabled, it tracks the finish, sets the ad manager flag and
        // opens NotificationCleanerActivity with CLEAR_TOP before the activity closes.
        if (AccessibilityChecks.isNotificationListenerEnabled(this)) {
            EventTracker.onFinish(this);
            EventTracker.reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdManager.getInstance().setFlag(true);
            Intent intent = new Intent(this, NotificationCleanerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            safedk_Activity_startActivity(this, intent);
        }
        super.finish();
    }

    /**
     * Only builds the launch intent with the mode and info extras, and the caller must start it.
     * Passing a null info makes initData skip both extras.
     */
    public static Intent showNotificationGuideActivity(Context context, String junkCleanInfo, int cleanMode) {
        Intent intent = new Intent(context, NotifCleanGuideActivity.class);
        intent.putExtra(EXTRA_CLEAN_MODE, cleanMode);
        intent.putExtra(EXTRA_JUNK_CLEAN_INFO, junkCleanInfo);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back. While the activity is already finishing, it falls
        // through to the default handling instead.
        if (item.getItemId() == android.R.id.home) {
            if (!isFinishing()) {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A delivered intent for this class, such as the poll's CLEAR_TOP relaunch, marks success
        // and finishes. The finish override decides whether NotificationCleanerActivity opens.
        super.onNewIntent(intent);
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Logs a fixed call description and starts the intent unless it is null.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Logs, skips a null intent, and otherwise forwards the intent and request code. Exceptions
     * from the start reach the catch blocks in gotoPermission.
     */
    public static void safedk_FragmentActivity_startActivityForResult(FragmentActivity fragmentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragmentActivity.startActivityForResult(intent, requestCode);
    }

}
