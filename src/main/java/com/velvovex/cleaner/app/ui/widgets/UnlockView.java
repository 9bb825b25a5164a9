package com.velvovex.cleaner.app.ui.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import bs.autolock.AutoLockScheduler;
import applock.manager.LockStateManager;

import bs.analytics.EventTracker;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteAppPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView;
import com.velvovex.cleaner.app.ui.applock.gui.LockUnlearnPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.PatternViewController;
import com.velvovex.cleaner.app.ui.floating.FloatingWindowManager;
import com.velvovex.cleaner.utils.PaletteUtils;
import com.velvovex.cleaner.utils.PatternStorage;
import com.velvovex.cleaner.utils.PermissionHelper;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

public class UnlockView extends FrameLayout {

    private Context context;
    private View rootView;
    private ApplicationInfo appInfo;
    private ViewGroup contentContainer;
    private ImageView appIconView;
    private Drawable appIcon;
    private String appLabel;
    private TextView titleText;
    private TextView labelText;
    private TextView hintText;

    private ImageView appIconCopyView;
    private ImageView hiddenIconView;
    private ImageView arrowView;

    private ViewPager pager;
    private View homePanel;
    private View hintPanel;
    private View unlockPanel;
    private LockPatternView patternView;
    private AppCompatButton actionButton;
    private LockStateManager lockManager;



    private int wrongAttempts = 0;
    private PatternViewController patternListener;
    private PatternStorage patternChecker;
    private String packageName = "";

    private PackageManager packageManager;
    private WindowManager.LayoutParams layoutParams;



    public UnlockView(@NonNull Context context) {
        super(context, null, 0);
        initViews();
    }

    private void dismissFloatingWindow() {
        FloatingWindowManager.getInstance().dismiss();
    }




    private void initViews() {
        this.context = getContext();
        this.packageManager = context.getPackageManager();
        this.lockManager = LockStateManager.getInstance();

        // Inflate the main view
        this.rootView = LayoutInflater.from(context).inflate(R.layout.f9, this);
        this.contentContainer = findViewById(R.id.a2_);
        this.appIconView = findViewById(R.id.a29);
        this.hiddenIconView = findViewById(R.id.f4);
        this.hiddenIconView.setVisibility(View.GONE);
        this.titleText = findViewById(R.id.a2b);
        this.labelText = findViewById(R.id.ou);
        this.patternView = findViewById(R.id.a2a);
        this.hintText = findViewById(R.id.a28);

        ImageView arrowImage = findViewById(R.id.d5);
        arrowImage.setImageResource(R.mipmap.ao);
        this.appIconCopyView = findViewById(R.id.ot);
        this.pager = findViewById(R.id.a2t);
        pager.setPadding(1, 0, 1, 0);
        pager.setPageMargin(1);
        pager.setClipToPadding(false);

        this.homePanel = findViewById(R.id.d1);
        this.hintPanel = findViewById(R.id.ov);
        this.unlockPanel = findViewById(R.id.a0g);

        new Handler().postDelayed(() -> startSlideAnimation(), 500);
        initPatternLock();
    }

    private void loadAppInfo() {
        try {
            this.appInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            if (appInfo != null) {
                appIcon = packageManager.getApplicationIcon(appInfo);
                appLabel = packageManager.getApplicationLabel(appInfo).toString();

                titleText.setText(appLabel);
                appIconView.setImageDrawable(appIcon);

                PaletteUtils.applyPaletteBackground(appIcon, contentContainer);
                labelText.setText(appLabel);
                appIconCopyView.setImageDrawable(appIcon.getConstantState().newDrawable());

                 hintText.setText(context.getString(R.string.n5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initPatternLock() {


        patternView.setGesturePatternItemInside(R.drawable.dc);
        patternView.setResGesturePatternIteInsideWrong(R.drawable.db);
        patternView.setGesturePatternSelected(R.drawable.dd);
        patternView.setGesturePatternSelectedWrong(R.drawable.de);
        patternView.setLineColorRight(0x80FFFFFF);

        patternChecker = new PatternStorage(context);
        patternListener = new PatternViewController(patternView);
        patternListener.setListener((ids) -> {
            if (patternChecker.checkPattern(ids)) {

                EventTracker.logEvent(StringDecryptor.decrypt(""));

                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);

                long now = System.currentTimeMillis();

                PreferenceHelper.getInstance().putLong(
                        StringDecryptor.decrypt(""),
                        now
                );
                AutoLockScheduler.setLastUnlockTime(now);
                PreferenceHelper.getInstance().putString(
                        StringDecryptor.decrypt(""),
                        packageName
                );
                AutoLockScheduler.setLastUnlockedPackage(packageName);

                Intent intent = new Intent(StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""), System.currentTimeMillis());

                intent.putExtra(StringDecryptor.decrypt(""), packageName);
                context.sendBroadcast(intent);
                lockManager.markUnlocked(packageName);
                this.dismissFloatingWindow();
            }else {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                if (ids.size() >= 4) {
                    int remaining = 3 - ++wrongAttempts;
                    if (remaining >= 0) {
                        String msg = getResources().getString(R.string.n4);
                    }
                }
                if (wrongAttempts >= 3) {
                    if (!TextUtils.equals(
                            PreferenceHelper.getInstance().getStringWithDefault(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("")),
                            StringDecryptor.decrypt("")
                    )) {
                        LockUnlearnPasswordAct.startAnswerSecurityQuestion(context);
                        dismissFloatingWindow();
                    }
                }
                patternView.postDelayed(clearPatternTask, 200L);
            }
        });
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    public void showUnLockView() {
        loadAppInfo();

    }

    private void startSlideAnimation() {
        pager.setAdapter(new LockDeleteAppPasswordAct.AdPageAdapter(context));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                homePanel.setAlpha(1 - positionOffset);
                hintPanel.setAlpha(1 - positionOffset);
                unlockPanel.setAlpha(positionOffset);
            }

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        ValueAnimator slideAnim = ValueAnimator.ofInt(0, pager.getWidth());
        slideAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager != null) {
                    try {
                        pager.endFakeDrag();
                        // Calculate the horizontal movement needed
                        float offsetX = (float) -(arrowView.getWidth() / 2 +
                                arrowView.getWidth() * Math.abs(Math.cos(Math.toRadians(arrowView.getRotation()))));
                        ObjectAnimator arrowMove = ObjectAnimator.ofFloat(arrowView,
                                View.TRANSLATION_X, offsetX, actionButton.getWidth());
                        arrowMove.setDuration(1000);
                        arrowMove.setInterpolator(new LinearInterpolator());
                        arrowMove.setRepeatCount(-1);
                        arrowMove.setRepeatMode(ValueAnimator.RESTART);
                        arrowMove.start();
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (pager != null) {
                    try {
                        pager.endFakeDrag();
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        slideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastDrag = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    int currentDrag = (Integer) animation.getAnimatedValue();
                    int dragDelta = currentDrag - lastDrag;
                    lastDrag = currentDrag;
                    pager.fakeDragBy(dragDelta * -1);
                } catch (Exception e) {
                    // Ignore
                }
            }
        });
        slideAnim.setDuration(400);
        pager.beginFakeDrag();
        slideAnim.start();
    }

    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };




    public void closeUnLockViewFormHomeAction() {
        if (getParent()!=null) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(200,500);
            }
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getParent() != null && event.getAction() == KeyEvent.ACTION_UP) {
                PermissionHelper.startSettingsScreen(context);
                handler.sendEmptyMessageDelayed(200, 500);
            }
        } else {
            return false; // consume nothing; let other keys be handled normally
        }
        return true;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {


        @Override
        public void handleMessage(Message msg) {
            // Process incoming messages here
            super.handleMessage(msg);
            if (msg.what == 200) {
                dismissFloatingWindow();
            }
        }
    };

}
