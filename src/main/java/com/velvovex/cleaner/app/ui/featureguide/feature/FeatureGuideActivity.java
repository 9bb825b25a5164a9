package com.velvovex.cleaner.app.ui.featureguide.feature;

import android.provider.Settings;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.ads.AdManager;
import bs.analytics.EventTracker;
import app.remoteconfig.Config;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.permissionguide.AppUsgGuideWindowActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.UnitUtils;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class FeatureGuideActivity extends ToolBarActivity {
    public static final int CLEAN_MODE_JUNK_CLEAN = 0;
    public static final int CLEAN_MODE_PHONE_BOOST = 1;
    public static final int CLEAN_MODE_CPU_COOLER = 2;
    public static final int CLEAN_MODE_BATTERY_SAVER = 3;
    public static final int CLEAN_MODE_LARGE_FILE = 4;
    
    public static final String EXTRA_CLEAN_MODE = com.velvovex.cleaner.StringDecryptor.decrypt("");
    public static final String GUIDE_MODE = com.velvovex.cleaner.StringDecryptor.decrypt("");

    public static final String EXTRA_JUNK_CLEAN_INFO = com.velvovex.cleaner.StringDecryptor.decrypt("");

    private static final String TAG = FeatureGuideActivity.class.getSimpleName();
    private Disposable mDisposable,mDis;

    @BindView(R.id.a06)
    Toolbar mToolbar;

    @BindView(R.id.e6)
    RelativeLayout mInfoContainer;

    @BindView(R.id.ti)
    LinearLayout mRootContainer;

    @BindView(R.id.m6)
    LottieAnimationView mIcYes;

    @BindView(R.id.wc)
    TextView mScanResult;

    public static final int GUIDE_APPLOCK_MODE = 0;
    public static final int GUIDE_NOTIFICATION_MODE = 1;

    private int mCleanMode;

    //0: applock guide mode; 1: notification cleaner guide mode
    private int mGuideMode;
    private String mJunkCleanInfo;

    @BindView(R.id.oc)
    LinearLayout linContent;

    @BindView(R.id.a1f)
    TextView tvTitle;

    @BindView(R.id.a1c)
    TextView tvSubTitle;

    @BindView(R.id.m4)
    ImageView ic_content;

    @BindView(R.id.m5)
    ImageView ic_logo;

    private Disposable mGuideWinDis;
 @BindView(R.id.tf)
 RelativeLayout rlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        EventTracker.logEvent(this, com.velvovex.cleaner.StringDecryptor.decrypt(""));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCleanMode = intent.getIntExtra(EXTRA_CLEAN_MODE, CLEAN_MODE_JUNK_CLEAN);
            mGuideMode = intent.getIntExtra(GUIDE_MODE, GUIDE_APPLOCK_MODE);

            if (mCleanMode == CLEAN_MODE_JUNK_CLEAN) {
                String str = intent.getStringExtra(EXTRA_JUNK_CLEAN_INFO);
                if (str != null && !str.isEmpty()) {
                    mJunkCleanInfo = getString(R.string.ep) + " " + str;
                } else {
                    mJunkCleanInfo = getString(R.string.jr);
                }
            } else if (mCleanMode == CLEAN_MODE_PHONE_BOOST
                    || mCleanMode == CLEAN_MODE_CPU_COOLER
                    || mCleanMode == CLEAN_MODE_BATTERY_SAVER
                    || mCleanMode == CLEAN_MODE_LARGE_FILE) {
                mJunkCleanInfo = intent.getStringExtra(EXTRA_JUNK_CLEAN_INFO);
            }
        }
        if (AdManager.getInstance().getCount() < Config.getRetryCount())
        AdManager.getInstance().increaseCount();
    }

    private void initView() {
        setContentView(R.layout.ac);
        ButterKnife.bind(this);
        initActionBar(mToolbar, getResultTitle());

        if (mGuideMode == GUIDE_APPLOCK_MODE){
            ic_content.setImageDrawable(getResources().getDrawable(
                            R.drawable.f4
            ));
            ic_logo.setImageDrawable(getResources().getDrawable(R.drawable.n_));
            tvTitle.setText(getResources().getString(R.string.t2));
            tvSubTitle.setText(getResources().getString(R.string.t_));
        } else if (mGuideMode == GUIDE_NOTIFICATION_MODE){
            ic_content.setImageDrawable(getResources().getDrawable(
                    R.drawable.f2
            ));
            ic_logo.setImageDrawable(getResources().getDrawable(R.drawable.ns));
            tvTitle.setText(R.string.t4);
            tvSubTitle.setText(R.string.mg);
        }
        initIconYes();

    }



    @Override
    protected void onStart() {
        super.onStart();
        mIcYes.playAnimation();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }
        if (mGuideWinDis != null && !mGuideWinDis.isDisposed()) {
            mGuideWinDis.dispose();
        }
    }

    private void initIconYes() {
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this,com.velvovex.cleaner.StringDecryptor.decrypt(""));
        mIcYes.setComposition(composition);
        AnimatorListenerAdapter onEnd = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong ->

                        {
                            TransitionSet transitionSet = new TransitionSet();
                            transitionSet.addTransition(new ChangeBounds().excludeTarget(mScanResult, true))
                                    .addTransition(new Fade())
                                    .setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
                            transitionSet.setDuration(750);
                            TransitionManager.beginDelayedTransition(mRootContainer, transitionSet);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInfoContainer.getLayoutParams();
                            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            mInfoContainer.setLayoutParams(params);
                            RelativeLayout.LayoutParams ivYesParam = (RelativeLayout.LayoutParams) mIcYes.getLayoutParams();
                            ivYesParam.height = UnitUtils.dpToPx(FeatureGuideActivity.this, 100);
                            ivYesParam.width = UnitUtils.dpToPx(FeatureGuideActivity.this, 100);
                            ivYesParam.leftMargin = UnitUtils.dpToPx(FeatureGuideActivity.this, 20);
                            ivYesParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            mScanResult.setText(mJunkCleanInfo);
                            mScanResult.setVisibility(View.VISIBLE);
                            linContent.setVisibility(View.VISIBLE);
                            rlContent.setVisibility(View.VISIBLE);
                        });
            }
        };
        mIcYes.addAnimatorListener(onEnd);
        if (composition == null) {
            // the tick's asset name is hidden, so no animation loads and none ends: its end runs at once
            onEnd.onAnimationEnd(null);
        }
    }


    @Override
    protected void onStop() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }
        super.onDestroy();
    }

    private String getResultTitle() {
        String result = getString(R.string.jt);
        switch (mCleanMode) {
            case CLEAN_MODE_JUNK_CLEAN:
                result = getString(R.string.jt);
                break;
            case CLEAN_MODE_PHONE_BOOST:
                result = getString(R.string.au);
                break;
            case CLEAN_MODE_BATTERY_SAVER:
                result = getString(R.string.at);
                break;
            case CLEAN_MODE_CPU_COOLER:
                result = getString(R.string.av);
                break;
            case CLEAN_MODE_LARGE_FILE:
                result = getString(R.string.k_);
                break;
        }
        return result;
    }

    public static Intent showAppLockGuideActivity(Context context, String junkcleanInfo, int cleanMode) {
        Intent intent = new Intent(context, FeatureGuideActivity.class);
        intent.putExtra(EXTRA_CLEAN_MODE, cleanMode);
        intent.putExtra(GUIDE_MODE, GUIDE_APPLOCK_MODE);
        intent.putExtra(EXTRA_JUNK_CLEAN_INFO, junkcleanInfo);
        return intent;
    }

    public static Intent showNotificationGuideActivity(Context context, String junkcleanInfo, int cleanMode) {
        Intent intent = new Intent(context, FeatureGuideActivity.class);
        intent.putExtra(EXTRA_CLEAN_MODE, cleanMode);
        intent.putExtra(GUIDE_MODE, GUIDE_NOTIFICATION_MODE);
        intent.putExtra(EXTRA_JUNK_CLEAN_INFO, junkcleanInfo);
        return intent;
    }

    @OnClick(R.id.a1d)
    public void onCleanClick(View view) {
        EventTracker.logEvent(this, com.velvovex.cleaner.StringDecryptor.decrypt(""));
        switch (mGuideMode) {
            case GUIDE_APPLOCK_MODE:
                Intent intent;
                if (PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN, true)) {
                    intent = new Intent(this, LockMasterAct.class);
                } else {
                    intent = new Intent(this, LockDeleteSelfPasswordAct.class);
                    intent.putExtra(com.velvovex.cleaner.StringDecryptor.decrypt(""), com.velvovex.cleaner.StringDecryptor.decrypt(""));
                    intent.putExtra(com.velvovex.cleaner.StringDecryptor.decrypt(""), com.velvovex.cleaner.StringDecryptor.decrypt(""));
                }

                safedk_Activity_startActivity(this, intent);
                finish();
                break;

            case GUIDE_NOTIFICATION_MODE:
                EventTracker.logNotificationGuideClick(this);
                gotoPermission();
                break;
            default:
                break;
        }
    }

    private void gotoPermission() {
        if(AccessibilityChecks.hasExportedActivity(this, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))) {

            EventTracker.logNotificationAccessRequest(this);
            try {
                Intent detailSettingsIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                detailSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                safedk_FragmentActivity_startActivityForResult(this, detailSettingsIntent, REQUEST_NOTIF_ACCESS_SETTINGS);
            } catch (Exception e) {
                EventTracker.logNotificationAccessFailed(this);
                new AlertDialog.Builder(this)
                        .setMessage(R.string.o3)
                        .setPositiveButton(com.tapjoy.sdk.R.string.ok, (dialog2, which2) -> dialog2.dismiss())
                        .create()
                        .show();
                return;
            }

            String strNotificationCleaner = getString(R.string.m5, getString(org.litepal.R.string.app_name));
            Intent intentGuide = new Intent(FeatureGuideActivity.this, AppUsgGuideWindowActivity.class);
            intentGuide.putExtra(com.velvovex.cleaner.StringDecryptor.decrypt(""), strNotificationCleaner);
            mGuideWinDis = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if(!PackageUtils.isActivityDestroyed(FeatureGuideActivity.this)) {
                            safedk_Activity_startActivity(FeatureGuideActivity.this, intentGuide);
                            overridePendingTransition(R.anim.a8, 0);
                        }
                        mGuideWinDis.dispose();
                    });
            // poll until the notification access has been granted
            mDis = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> {
                        if(isPermissionGranted())
                        {
                            if(!PackageUtils.isActivityDestroyed(FeatureGuideActivity.this)) {
                                Intent intent2 = showNotificationGuideActivity(FeatureGuideActivity.this.getBaseContext(), "", mCleanMode);
                                safedk_Activity_startActivity(FeatureGuideActivity.this, intent2);
                            }
                            mDis.dispose();
                        }

                    });

        } else {
            EventTracker.logNotificationAccessFailed(this);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.o3)
                    .setPositiveButton(com.tapjoy.sdk.R.string.ok, (dialog2, which2) -> dialog2.dismiss())
                    .create()
                    .show();
        }

    }

    private static final int REQUEST_NOTIF_ACCESS_SETTINGS = 2;



    private boolean isPermissionGranted() {
        if (!PackageUtils.isActivityDestroyed(this)) {
            return AccessibilityChecks.isNotificationListenerEnabled(getBaseContext());
        }
        return false;
    }

    @Override
    public void finish() {
        if (mGuideMode == GUIDE_NOTIFICATION_MODE
                && AccessibilityChecks.isNotificationListenerEnabled(FeatureGuideActivity.this)) {
            EventTracker.logNotificationAccessGranted(this);
            EventTracker.logEventValue(com.velvovex.cleaner.StringDecryptor.decrypt(""), com.velvovex.cleaner.StringDecryptor.decrypt(""));
            AdManager.getInstance().setNotificationCleanerEnabled(true);
            safedk_Activity_startActivity(this, new Intent(this, NotificationCleanerActivity.class));
        }
        super.finish();

    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_FragmentActivity_startActivityForResult(FragmentActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
