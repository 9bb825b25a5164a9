package com.velvovex.cleaner.app.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import bs.analytics.EventTracker;
import app.device.AppInfoProvider;
import app.log.Logger2;
import app.remoteconfig.Config;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.android.newscene.util.ShapeUtils;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.service.CFNService;
import com.velvovex.cleaner.app.ui.applock.gui.UsageAccessGuide;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.permission.PermissionUI;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.velvovex.cleaner.utils.ToastUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.Arrays;

public class PrivacyConfirmActivity extends BaseActivity {
    private static final String TAG = StringDecryptor.decrypt("");
    @BindView(R.id.r6)
    TextView openBtn;
    @BindView(R.id.xo)
    TextView skip;
    @BindView(R.id.nw)
    TextView junkSize;
    @BindView(R.id.nv)
    LottieAnimationView junkScanningView;

    @BindView(R.id.rt)
    ViewGroup privacyConfirmLayout;
    @BindView(R.id.af)
    ViewGroup actStartScanningLayout;
    @BindView(R.id.ag)
    ViewGroup actStartScanResultLayout;
    @BindView(R.id.s4)
    ProgressBar progressbar;

    private boolean defaultLoadIsFinish;
    private int mCurrentValue;
    private Unbinder unbinder;
    private ValueAnimator logoAnimator;

    @BindView(R.id.wg)
    TextView scanResultOpenBtn;

    @BindView(R.id.fr)
    AppCompatCheckBox checkBox;

    @BindView(R.id.gm)
    TextView continueTip;

    @BindView(R.id.bp)
    TextView adNotice;

    @BindView(R.id.ru)
    LinearLayout privacyLayout;
    private boolean mLogoAnimatorFinished;
    private ValueAnimator valueAnimator;
    private ValueAnimator mScanningAnim;
    private Handler handler = new Handler();
    private Runnable mAnimRunnable;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private long getMemory() {
        ActivityManager.MemoryInfo memoryInfo = AppInfoProvider.Companion.getMemoryInfo(this);
        if (memoryInfo != null) {
            double useRam = (memoryInfo.totalMem - memoryInfo.availMem) * 0.75;
            return (long) useRam + 1073741824L;
        }
        return 0;
    }

    private void goAct() {
        PreferenceHelper.getInstance().putBoolean(StringDecryptor.decrypt(""), true);

        PermissionUI.requestPermissions(this, Arrays.asList(StringDecryptor.decrypt("")), (x, y, z) -> {
            showScanLayout(true);
        });
    }

    private void goMainActivity() {
        Intent intent = new Intent(this, PowerMainActivity.class);
        intent.putExtra(StringDecryptor.decrypt(""), "");
        startActivityWithSafeDk(this, intent);
        finish();
    }

    private void initView() {
        SpannableString spannableString = new SpannableString(getString(R.string.qx));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        adNotice.setText(spannableString);
        String[] size = SizeFormatter.getSizeParts(getMemory());
        junkSize.setText(Html.fromHtml(getString(R.string.jz, size[0], size[1])));

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            float conner = getResources().getDimension(R.dimen.in);
            if (isChecked) {

                EventTracker.trackEvent(getApplicationContext(), StringDecryptor.decrypt(""));
                ShapeUtils.setRoundedBackground
                        (this, openBtn, new float[]{conner, conner, conner, conner}, R.color.gt, R.color.gt, true, R.color.h1);
                continueTip.setVisibility(View.INVISIBLE);
            } else {

                EventTracker.trackEvent(getApplicationContext(), StringDecryptor.decrypt(""));
                ShapeUtils.setRoundedBackground(this, openBtn, new float[]{conner, conner, conner, conner}, R.color.gu, R.color.gu, false, R.color.h1);
                continueTip.setVisibility(View.VISIBLE);
            }
        });

    }

    private void showScanLayout(boolean isNeedTriggleRun) {
        if (PackageUtils.isActivityDestroyed(this)) {
            return;
        }
        privacyConfirmLayout.setVisibility(View.GONE);
        actStartScanningLayout.setVisibility(View.VISIBLE);
        if (junkScanningView != null) {
            junkScanningView.setFailureListener(error -> Logger2.log(TAG, String.valueOf(error)));
            junkScanningView.setAnimation(StringDecryptor.decrypt(""));
            junkScanningView.setRepeatCount(ValueAnimator.INFINITE);
            junkScanningView.playAnimation();
            
            if (isNeedTriggleRun) {
                startLoadAnim(true);
            }

            junkScanningView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PackageUtils.isActivityDestroyed(PrivacyConfirmActivity.this)) {
                        showScanResultLayout();
                    }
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

    private void showScanResultLayout() {
        actStartScanningLayout.setVisibility(View.GONE);
        actStartScanResultLayout.setVisibility(View.VISIBLE);
    }

    private void showSplashAnimation() {
        if (PackageUtils.isActivityDestroyed(this)) {
            return;
        }
        if (mLayoutListener == null) {
            mLayoutListener = () -> {
                if (!mLogoAnimatorFinished && privacyLayout != null) {
                    privacyLayout.setTranslationY(privacyLayout.getHeight());
                }
            };
            privacyLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }

        if (logoAnimator != null && logoAnimator.isRunning()) {
            logoAnimator.cancel();
        }
        logoAnimator = ValueAnimator.ofFloat(0, 1);
        logoAnimator.setDuration(500);
        logoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (!mLogoAnimatorFinished) {
            logoAnimator.start();
        }

        logoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != privacyLayout && !PackageUtils.isActivityDestroyed(PrivacyConfirmActivity.this)) {
                    Logger2.log(TAG, StringDecryptor.decrypt("") + privacyLayout.getHeight());
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(privacyLayout.getHeight(), 0);
                    valueAnimator.setDuration(500);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(updatedAnimation -> {
                        float value = (float) updatedAnimation.getAnimatedValue();
                        Logger2.log(TAG, StringDecryptor.decrypt("") + value);
                        if (privacyLayout != null && !PackageUtils.isActivityDestroyed(PrivacyConfirmActivity.this)) {
                            privacyLayout.setTranslationY(value);
                        }
                        if (value == 0) {
                            mLogoAnimatorFinished = true;
                        }
                    });
                    valueAnimator.start();
                }
            }
        });
    }

    private void startLoadAnim(boolean isNeedCheckFinish) {
        if (isNeedCheckFinish) {
            progressbar.setVisibility(View.VISIBLE);
            valueAnimator = ValueAnimator.ofInt(0, 600, 1000);
            valueAnimator.setDuration(Config.getLongWithDefault(StringDecryptor.decrypt(""), 4000L));
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                if (!PackageUtils.isActivityDestroyed(PrivacyConfirmActivity.this)) {
                    mCurrentValue = (int) animation.getAnimatedValue();
                    progressbar.setProgress(mCurrentValue);
                    if (!defaultLoadIsFinish) {
                        
                        if (mCurrentValue >= 1000) {
                            showScanResultLayout();
                            junkScanningView.cancelAnimation();
                        }

                    } else {
                        
                        if (valueAnimator.getCurrentPlayTime() >= (8 * 1000)) {
                            valueAnimator.cancel();
                            startLoadAnim(false);
                        }
                    }
                }

            });
        } else {
            
            valueAnimator = ValueAnimator.ofInt(mCurrentValue, 1000);
            valueAnimator.setDuration(600);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                Integer currentLoadValue = (Integer) animation.getAnimatedValue();
                if (!PackageUtils.isActivityDestroyed(PrivacyConfirmActivity.this)) {
                    progressbar.setProgress(currentLoadValue);
                    if (currentLoadValue >= 1000) {
                        showScanResultLayout();
                        junkScanningView.cancelAnimation();
                    }
                }

            });
        }
        valueAnimator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            goMainActivity();
        }
    }

    // handed to the storage dialog, and again to the one that the system re-creates
    private final StoragePermissionDialog.StoragePermissionListener storagePermissionListener = () -> {
        EventTracker.trackEvent(getApplicationContext(), StringDecryptor.decrypt(""));
        goAct();

    };

    @OnClick({R.id.bp, R.id.r6, R.id.xo, R.id.wg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bp:
                
                try {
                    Intent intent = new Intent(StringDecryptor.decrypt(""));
                    Uri content_url = Uri.parse(StringDecryptor.decrypt(""));
                    intent.setData(content_url);
                    startActivityWithSafeDk(this, intent);
                } catch (Exception e) {

                }
                break;
            case R.id.r6:
                EventTracker.trackEvent(getApplicationContext(), StringDecryptor.decrypt(""));
                if (checkBox.isChecked()) {
                    final StoragePermissionDialog dialog = StoragePermissionDialog.Companion.create();
                    dialog.setStoragePermissionListener(storagePermissionListener);
                    dialog.show(getSupportFragmentManager(), StringDecryptor.decrypt(""));
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.oa));
                }
                break;

            case R.id.xo:
                
                EventTracker.trackEvent(this, StringDecryptor.decrypt(""));
                UsageAccessGuide.startGuideFlow(this, () -> {
                    goMainActivity();
                }, StringDecryptor.decrypt("")); 

                break;

            case R.id.wg:
                EventTracker.trackEvent(getApplicationContext(), StringDecryptor.decrypt(""));
                Intent intent = new Intent(this, PowerMainActivity.class);
                intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                startActivityWithSafeDk(this, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ContextCompat.startForegroundService(this, new Intent(this, CFNService.class));
        super.onCreate(savedInstanceState);

        boolean grantAgree = PreferenceHelper.getInstance().getBooleanWithDefault(StringDecryptor.decrypt(""), false);

        if (grantAgree) {
            Intent splashIntent = new Intent(this, SplashActivity.class);
            IntentPathHelper.appendPathExtras(splashIntent, getIntent());
            startActivityWithSafeDk(this, splashIntent);
            finish();
            return;
        }

        EventTracker.trackEvent(getApplicationContext(), StringDecryptor.decrypt(""));
        setContentView(R.layout.aq);
        unbinder = ButterKnife.bind(this);
        initView();
        Fragment storageDialog = getSupportFragmentManager().findFragmentByTag(StringDecryptor.decrypt(""));
        if (storageDialog instanceof StoragePermissionDialog) {
            ((StoragePermissionDialog) storageDialog).setStoragePermissionListener(storagePermissionListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (junkScanningView != null && junkScanningView.isAnimating())
            junkScanningView.cancelAnimation();
        if (mScanningAnim != null) {
            mScanningAnim.cancel();
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (logoAnimator != null) {
            logoAnimator.cancel();
        }
        if (handler != null && mAnimRunnable != null) {
            handler.removeCallbacks(mAnimRunnable);
        }
        UsageAccessGuide.cancelPendingTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSplashAnimation();
    }

    // Logs the call through SafeDK and ignores a null intent.
    public static void startActivityWithSafeDk(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
    }

}
