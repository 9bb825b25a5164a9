/*
 * Plays a one-tap boost: on the first pre-draw the rocket scales up, then hovers with spinning
 * stars while MemoryManager scans running apps. Scanned apps are collected, and when the scan ends
 * the scores of the selected ones are summed and the same list is handed to
 * MemoryManager.startBoost. A delayed handler message marks a 6000 ms minimum display time. The
 * result view appears only when both the boost has finished and that minimum is reached, with
 * whichever happens last calling onBoostFinished successfully. The result reveal flies the rocket
 * off, shows the saved size, and makes a tap on the backdrop close the activity.
 */
package com.velvovex.cleaner.app.ui.boost;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.ads.AdManager;
import app.log.Logger2;
import app.promo.NativeAdHelper;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.widgets.StarCircleView;
import com.velvovex.cleaner.data.memorymodel.AppScanListener;
import com.velvovex.cleaner.data.memorymodel.BoostListener;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.tool.power.sweep.clean.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OneTapBoostActivity extends BaseActivity implements AppScanListener,
        BoostListener {

    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * This constant is the message code, not a duration; the delay in milliseconds is
     * MIN_BOOST_DURATION.
     */
    private static final int MSG_MIN_BOOST_DURATION = 1000;
    private static final int MIN_BOOST_DURATION = 6000;
    /**
     * Whether the boost-in-progress view has been shown for the minimum duration.
     */
    private boolean minBoostDurationReached;
    private int windowHeight;
    private View mRootView;
    /**
     * Whether this activity has finished.
     */
    private boolean isFinished;
    /**
     * Whether boost finished.
     */
    private boolean boostFinished;
    /**
     * @see StarCircleView
     */
    private StarCircleView starCircleView;
    private ValueAnimator mAnimStar;
    private ObjectAnimator mAnimRocket;
    private ImageView rocketView;
    private RelativeLayout boostViewContainer;
    private View boostMessageContainer;
    private View translucentBgView;
    private TextView message;

    /**
     * The handler holds the activity only through a WeakReference, so the pending 6-second message
     * does not keep it reachable.
     */
    private BoostDelayHandler localHandler;
    private RelativeLayout adContainer;
    private int windowWidth;

    /**
     * Filled by onGetApp during the scan, summed in onScanFinished, and then passed as-is to
     * MemoryManager.startBoost; cleared in onCreate for each run.
     */
    private final List<RunningAppInfo> runningAppInfos = new ArrayList<>();
    /**
     * Sum of the score of the selected apps; it is multiplied by 1024 before formatting, so a sum
     * of 500 is shown as formatSize(512000).
     */
    private int savedMemSize;
    private String entryPoint;

    private void onGetApp(RunningAppInfo appInfo) {

        runningAppInfos.add(appInfo);
    }

    private void onScanFinished() {
        // The total is reset before the recount so it does not build on a previous value. For
        // example, selected scores 300 and 200 plus an unselected 500 give 500.
        savedMemSize = 0;
        synchronized (runningAppInfos) {
            for (RunningAppInfo info : runningAppInfos) {
                if (info.selected) {
                    savedMemSize += info.score;
                }
            }
        }

        // The listener is set before startBoost so the finish callback reaches this activity.
        MemoryManager.INSTANCE.setBoostListener(this);
        MemoryManager.INSTANCE.startBoost(runningAppInfos);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
        // Once set, later calls to showBoostResultView and the delayed handler message do nothing.
        isFinished = true;
        Logger2.log(TAG, StringDecryptor.decrypt(""));
    }

    private void showEditDialog() {
    }

    /**
     * Reveals the boost result message and flies the rocket off the screen.
     */
    private void showBoostResultView() {
        if (isFinished) return;

        try {
            // The star spin is stopped before the reveal; the rocket's hover loop is cancelled
            // further down.
            mAnimStar.cancel();
            Animator anim;
            // On API 21 and later this is a circular reveal, centred horizontally and half the
            // boost container's height above the message container's bottom. It grows from that
            // half-height to the larger side. For example, a 1080x1600 container with a 400-high
            // boost view gives centre (540, 1400) and a radius from 200 to 1600. Older versions
            // fade in instead.
            if (Build.VERSION.SDK_INT >= 21) {
                final int windowX = boostMessageContainer.getMeasuredWidth();
                int windowY = boostMessageContainer.getMeasuredHeight();
                int centerY = windowY - boostViewContainer.getMeasuredHeight() / 2;
                int centerX = windowX / 2;
                int radius = Math.max(windowX, windowY);
                anim = ViewAnimationUtils.createCircularReveal(boostMessageContainer, centerX,
                        centerY, boostViewContainer.getMeasuredHeight() / 2, radius);
            } else {
                anim = ObjectAnimator.ofFloat(boostMessageContainer, View.ALPHA, 0.0f, 1.0f);
            }

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The container is made visible as the animation starts, because it was
                    // INVISIBLE and a reveal on a hidden view shows nothing.
                    boostMessageContainer.setPivotX(0);
                    boostMessageContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(400);
            anim.setStartDelay(60);
            anim.start();

            // The endless hover animator is replaced by a one-shot move from 0 to minus the window
            // height, taking the rocket off the top of the screen in 400 ms.
            if (mAnimRocket.isRunning()) {
                mAnimRocket.cancel();
            }
            mAnimRocket = ObjectAnimator.ofFloat(rocketView, View.TRANSLATION_Y, 0, -windowHeight);
            mAnimRocket.setInterpolator(new AccelerateInterpolator());
            mAnimRocket.setDuration(400);
            mAnimRocket.start();

            boostViewContainer.setVisibility(View.INVISIBLE);

            // savedMemSize was computed in onScanFinished before the boost started, so the shown
            // figure is the pre-boost selected total.
            updateBoostMessage(savedMemSize * 1024L);
        } catch (Exception e) {
        }

    }

    /**
     * The flying rocket spits out stars. {@link StarCircleView} is a view for drawing a group of
     * stars. Starts the app scan once the animation runs.
     */
    private void startRocketFlyingAnim() {
        // Hover loop: moves 20 px down and back every 1000 ms, repeating until showBoostResultView
        // cancels it.
        mAnimRocket = ObjectAnimator.ofFloat(rocketView, View.TRANSLATION_Y, 0, 20, 0);
        mAnimRocket.setDuration(1000);
        mAnimRocket.setRepeatCount(ValueAnimator.INFINITE);
        mAnimRocket.start();

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        starCircleView.setVisibility(View.VISIBLE);
        // Animates an angle from 0 to 360 every 600 ms and feeds it to the star view's
        // setTranslation as the second argument.
        mAnimStar = ValueAnimator.ofFloat(0, 360);
        mAnimStar.addUpdateListener((ValueAnimator animation) -> {
            float angle = (float) animation.getAnimatedValue();
            starCircleView.setTranslation(0, angle);
        });
        mAnimStar.setInterpolator(linearInterpolator);
        mAnimStar.setDuration(600);
        mAnimStar.setRepeatCount(ValueAnimator.INFINITE);
        mAnimStar.start();

        // The scan only begins here, after the 400 ms scale animation ends, and its listener is
        // set before startScan so no callback is missed.
        MemoryManager.INSTANCE.setScanListener(this);
        MemoryManager.INSTANCE.startScan();
    }

    /**
     * The rocket scale-up animation, scaling the rocket and the container below it,
     * followed by the flying animation.
     */
    private void startRocketScaleAnim() {
        // Scales from 0.6 up past full size to 1.15 and settles at 1.0 over 400 ms, applied to
        // both the rocket and its container; on its end the flying animation starts.
        ValueAnimator sAnimRocket = ValueAnimator.ofFloat(.6f, 1.15f, 1.0f);
        sAnimRocket.addUpdateListener((ValueAnimator animation) -> {
            float scale = (float) animation.getAnimatedValue();
            Logger2.log(TAG, StringDecryptor.decrypt("") + scale);
            rocketView.setScaleX(scale);
            rocketView.setScaleY(scale);
            boostViewContainer.setScaleX(scale);
            boostViewContainer.setScaleY(scale);
        });
        sAnimRocket.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startRocketFlyingAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        sAnimRocket.setInterpolator(new DecelerateInterpolator());
        sAnimRocket.setDuration(400);
        sAnimRocket.start();
    }

    @Override
    public void onAppScanFinished() {
        try {
            onScanFinished();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAppScanStart() {

        onScanStart();
    }

    @Override
    public void onAppScanning(RunningAppInfo app) {

        onGetApp(app);
    }

    /**
     * Records that the boost is done but waits until the minimum duration is reached. The handler
     * calls this again when that time arrives. The result view is posted through runOnUiThread,
     * which runs it at once when already on the UI thread.
     */
    @Override
    public void onBoostFinished() {
        boostFinished = true;
        if (!minBoostDurationReached) return;
        if (boostFinished) {
            // The backdrop only becomes a close target at the moment the result is shown.
            translucentBgView.setOnClickListener(v -> {
                Logger2.log(TAG, StringDecryptor.decrypt(""));
                finish();
            });
            runOnUiThread(this::showBoostResultView);
        }
    }

    @Override
    public void onBoostInProgress(int progress, int totalSavedAppCount) {
    }

    @Override
    public void onBoostProgress(int progress, int totalSavedAppCount) {
    }


    @Override
    public void onBoostStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // Portrait is forced on every version except API 26, and any exception from the
            // request is ignored.
            if (Build.VERSION.SDK_INT != 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
        }
        overridePendingTransition(-1, -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        windowWidth = displayMetrics.widthPixels;
        windowHeight = displayMetrics.heightPixels;
        mRootView = findViewById(android.R.id.content);
        // A pre-draw listener runs once views are measured, which the later reveal maths relies
        // on; it removes itself so the animation starts only once.
        mRootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Remove the listener first so the animation starts only once.
                mRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Show a scale up animation for the rocket.
                startRocketScaleAnim();
                return true;
            }
        });

        message = findViewById(com.bytedance.R.id.message);
        translucentBgView = findViewById(R.id.a0p);
        rocketView = findViewById(R.id.e9);
        boostViewContainer = findViewById(R.id.ea);
        boostMessageContainer = findViewById(R.id.e7);
        boostMessageContainer.setVisibility(View.INVISIBLE);
        starCircleView = findViewById(R.id.e_);
        starCircleView.setVisibility(View.INVISIBLE);
        adContainer = findViewById(R.id.bl);

        localHandler = new BoostDelayHandler(this);
        // Schedules the minimum-duration message 6000 ms from creation, independent of scan and
        // boost progress.
        localHandler.sendMessageDelayed(localHandler.obtainMessage(MSG_MIN_BOOST_DURATION), MIN_BOOST_DURATION);

        // Resets the per-run flags and list, then records the boost with AdManager before any scan
        // starts.
        boostFinished = isFinished = false;
        runningAppInfos.clear();
        AdManager.getInstance().markBoosted();
        ScoreColorAnimator.getInstance().animateColors();

        Intent intent = getIntent();
        // entryPoint falls back to a default when the extra is missing. Matching the compared
        // value hides the menu button; any other value gives it a popup menu.
        if (intent == null || !intent.hasExtra(StringDecryptor.decrypt(""))) {
            entryPoint = StringDecryptor.decrypt("");
        } else {
            entryPoint = intent.getStringExtra(StringDecryptor.decrypt(""));
        }
        if (entryPoint.equals(StringDecryptor.decrypt(""))) {
            findViewById(R.id.f4).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.f4).setOnClickListener(v -> {
                final PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.setOnMenuItemClickListener(item -> {
                    // Only the R.id.be item is handled; returning false reports the click as not
                    // consumed.
                    switch (item.getItemId()) {
                        case R.id.be: {
                            showEditDialog();
                        }
                        break;
                        default:
                            break;
                    }
                    return false;
                });
                popupMenu.inflate(R.menu.i);

                popupMenu.show();
            });
        }
        // The close button finishes the activity unless it is already finishing.
        findViewById(R.id.ga).setOnClickListener(v -> {
            if (isFinishing()) return;
            finish();
        });
        NativeAdHelper.showAd(this, adContainer, StringDecryptor.decrypt(""), 0, null);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    private void onScanStart() {
    }

    private void updateBoostMessage(long savedMemSize) {
        // A positive size shows the R.string.cu prefix followed by the formatted size; zero or
        // less shows R.string.cv instead.
        message.setText(savedMemSize > 0 ? getString(R.string.cu) + SizeFormatter.formatSize(savedMemSize) : getString(R.string.cv));
    }

    /**
     * Built in onCreate with Handler's no-argument constructor, so it uses the looper of the
     * thread that created it.
     */
    private static final class BoostDelayHandler extends Handler {

        private WeakReference<OneTapBoostActivity> activityRef;

        public BoostDelayHandler(OneTapBoostActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OneTapBoostActivity activity = this.activityRef.get();
            // Messages are dropped once the activity is collected or has been marked finished.
            if (activity == null || activity.isFinished) return;
            switch (msg.what) {
                case MSG_MIN_BOOST_DURATION: {
                    Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    activity.minBoostDurationReached = true;
                    // If the boost ended before the minimum time, its deferred result is shown now
                    // by calling onBoostFinished again.
                    if (activity.boostFinished) activity.onBoostFinished();
                }
                break;
                default:
                    break;
            }
        }
    }

}
