package com.velvovex.cleaner.app.ui.splash;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import bs.adevents.AdEventListener;
import app.ads.data.AdManager;
import app.remoteconfig.Config;
import bs.promo.AdHelper;
import app.promo.PromoScheduler;
import app.analytics.EventReporter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.android.newscene.helper.NotificationHelper;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.ImageCache;
import com.velvovex.cleaner.utils.PackageUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.d6)
    TextView appName;

    @BindView(R.id.s4)
    ProgressBar progressbar;


    @BindView(R.id.y6)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.tj)
    ViewGroup rootLayout;

    @BindView(R.id.dz)
    ImageView bgImage;


    private int mCurrentValue;
    private ValueAnimator valueAnimator;

    private Handler handler;
    private Runnable runnable;
    private Unbinder unbinder;

    private boolean mNotLoadSplash;

    private boolean defaultLoadIsFinish;
    private boolean splashAdClicked;
    private boolean mainStarted; // the ad's close, a tap and the progress's end may each go on: start the main screen once

    public SplashActivity() {
        handler = new Handler();
        runnable =
            () -> goAct();
    }

    private void doRemindEvent() {
        if (getIntent() != null && getIntent().hasExtra(StringDecryptor.decrypt(""))) {
            int notifyId = getIntent().getIntExtra(StringDecryptor.decrypt(""), -1);

            if (notifyId > 0) {
                NotificationManagerCompat.from(SplashActivity.this).cancel(notifyId);
            }


            String from = getIntent().getStringExtra(StringDecryptor.decrypt(""));

            NotificationHelper.getInstance().recordReminderEvent(SplashActivity.this, from, false);

        }

    }


    private boolean notFromLaunchIcon() {
        return getIntent() != null && getIntent().hasExtra(StringDecryptor.decrypt("")
        );
    }

    private boolean notLoadSplash() {
        return notFromLaunchIcon() &&  !PromoScheduler.shouldShowPromo()  ;
    }

    private void goAct() {
        if (mainStarted) return;
        mainStarted = true;
        Intent intent = new Intent(this, PowerMainActivity.class);

        if (getIntent() != null) {
            if (getIntent().hasExtra(StringDecryptor.decrypt(""))) {

                intent.putExtra(StringDecryptor.decrypt(""), getIntent().getStringExtra(StringDecryptor.decrypt("")));
            }

            if (getIntent().hasExtra(StringDecryptor.decrypt(""))) {

                intent.putExtra(StringDecryptor.decrypt(""), getIntent().getStringExtra(StringDecryptor.decrypt("")));
            }
        }

        SplashActivity.safedk_Activity_startActivity(SplashActivity.this, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b0);
        unbinder = ButterKnife.bind(this);
        initData();
        loadSplash();
        doRemindEvent();

        initView();
    }

    private void initData() {
        mNotLoadSplash = notLoadSplash();
    }

    private void initSplashLottieView() {
        if (lottieAnimationView != null) {
            lottieAnimationView.setFailureListener(error -> showInfo()); // a hidden asset name loads no animation: go on as at its end
            lottieAnimationView.setAnimation(StringDecryptor.decrypt(""));
            lottieAnimationView.playAnimation();
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showInfo();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void initView() {
        initSplashLottieView();
        appName.setText(getString(org.litepal.R.string.app_name));

    }

    private void loadSplash() {
        if (mNotLoadSplash) {
            defaultLoadIsFinish = true;
            return;
        }
        final String PLACEMENT_ID = StringDecryptor.decrypt("");
        if(notFromLaunchIcon()){
            EventReporter.sendEventForced(getApplicationContext(), StringDecryptor.decrypt(""), null, null);
        }else {
            EventReporter.sendEventForced(getApplicationContext(), StringDecryptor.decrypt(""), null, null);
        }

        AdManager.getInstance(this)
                .displayAdFromCurrentWithListener(
                        PLACEMENT_ID,
                        new AdEventListener() {
                            @Override
                            public void onAdLoaded(String placementName, String adapterName) {
                                super.onAdLoaded(placementName, adapterName);
                                defaultLoadIsFinish = true;
                            }

                            @Override
                            public void onError(String placement, String adapterName) {
                                super.onError(placement, adapterName);
                                defaultLoadIsFinish = true;
                            }
                        });
    }


    private void showSplash() {
        if (mNotLoadSplash) {
            goAct();
            return;
        }
        final String PLACEMENT_ID = StringDecryptor.decrypt("");

        AdHelper.adHelper.showSplashAd(this,PLACEMENT_ID, new AdEventListener() {

            @Override
            public void onAdShown(String placementName, String adapterName) {
                super.onAdShown(placementName, adapterName);
                try {
                    if(notFromLaunchIcon()){
                        PromoScheduler.recordPromoShown();
                        EventReporter.sendEventForced(getApplicationContext(), StringDecryptor.decrypt(""), null, null);
                    }else {
                        EventReporter.sendEventForced(getApplicationContext(), StringDecryptor.decrypt(""), null, null);
                    }

                    rootLayout.postDelayed(() -> {

                        if (PackageUtils.isActivityDestroyed(SplashActivity.this)) return;
                        Bitmap bitmap = ImageCache.captureBitmap(rootLayout);
                        if (bitmap == null) return;

                        Drawable background = ImageCache.createDrawable(SplashActivity.this, bitmap);
                        if (background == null) return;
                        bgImage.setVisibility(View.VISIBLE);
                        bgImage.setBackground(background);
                    }, 1000);

                }catch (Exception e){

                }


            }

            @Override
            public void onAdClicked(String placementName, String adapterName, String clickId) {
                super.onAdClicked(placementName, adapterName, clickId);
                splashAdClicked = true;
            }

            @Override
            public void onAdClosed(String placementId, String source) {
                super.onAdClosed(placementId, source);

                if (!splashAdClicked) {
                    goAct();
                }

            }
        });

        if (AdManager.getInstance(this).isAvailable(PLACEMENT_ID)) {

            AdManager.getInstance(this).detachAd(PLACEMENT_ID, rootLayout);
            rootLayout.setOnClickListener(v -> goAct());

        } else {
            goAct();
        }
    }

    private void showInfo() {
        if (PackageUtils.isActivityDestroyed(this)) return;
        appName.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        startLoadAnim(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        if (valueAnimator != null) valueAnimator.cancel();
        if (handler != null) handler.removeCallbacks(runnable);
        if (lottieAnimationView != null) lottieAnimationView.cancelAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAdClicked) {
            goAct();
        }
    }

    public void startLoadAnim(boolean isFirstPhase) {
        if (isFirstPhase) {
            valueAnimator = ValueAnimator.ofInt(0, 600, 1000);
            valueAnimator.setDuration(Config.getLongWithDefault(StringDecryptor.decrypt(""), 16000L));
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(
                animation -> {
                    if (PackageUtils.isActivityDestroyed(this)) return;
                    if (valueAnimator.getCurrentPlayTime() > 3000 && defaultLoadIsFinish) {
                        valueAnimator.cancel();
                        startLoadAnim(false);
                        return;
                    }
                    mCurrentValue = (Integer) animation.getAnimatedValue();
                    progressbar.setProgress(mCurrentValue);
                    if (mCurrentValue >= 1000) {
                        valueAnimator.cancel();
                        goAct();
                    }
                });
        } else {
            valueAnimator = ValueAnimator.ofInt(mCurrentValue, 1000);
            valueAnimator.setDuration(600);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(
                animation -> {
                    int value = (int) animation.getAnimatedValue();
                    if (PackageUtils.isActivityDestroyed(this)) return;
                    progressbar.setProgress(value);
                    if (value >= 1000) {
                        showSplash();
                    }
                });
        }
        valueAnimator.start();
    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

}
