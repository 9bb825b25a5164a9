package com.velvovex.cleaner.app.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ads.AdManager;
import bs.analytics.EventTracker;
import app.remoteconfig.Config;
import app.log.Logger2;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.DeviceUtils;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class RateUs extends DialogFragment {
    public static final String TAG = StringDecryptor.decrypt("");

    public static final String PREFS_NAME =  StringDecryptor.decrypt("");
    public static final String PREFS_KEY_NOTIFICATION_CLEAN_TIMES = StringDecryptor.decrypt("");
    public static final String PREFS_KEY_OPEN_APP_TIMES = StringDecryptor.decrypt("");
    public static final String PREFS_KEY_NOT_SHOW_AGAIN = StringDecryptor.decrypt("");
    public static final String PREFS_KEY_NOT_SHOW_WHEN_EXIT = StringDecryptor.decrypt("");

    private static final int COUNT_WHEN_DIALOG_SHOW = 4;

    private CustomRatingBar ratingBar;
    private ImageView ivCancel;
    private TextView tvSubmit;
    private LottieAnimationView animView;

    private int selectPosition;

    private boolean isShowNewDialog;

    private void gotoRate(int position) {
        AdManager.getInstance().onRateClicked();
        switch (position) {
            case 1:
                onNotFiveStars(1);
                break;
            case 2:
                onNotFiveStars(2);
                break;
            case 3:
                onNotFiveStars(3);
                break;
            case 4:
                onNotFiveStars(4);
                break;
            case 5:
                onFiveStars();
                break;
        }
        if (isShowNewDialog) {
            EventTracker.logEventWithValue(getContext(), StringDecryptor.decrypt(""), position + "");
        } else {
            EventTracker.logEventWithValue(getContext(), StringDecryptor.decrypt(""), position + "");
        }
        getDialog().dismiss();
    }

    public static RateUs newInstance() {
        RateUs dialog = new RateUs();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    private void onFiveStars() {
        setNotShowAgain();
        Uri uri = Uri.parse(StringDecryptor.decrypt("") + getContext().getPackageName());
        Intent goToMarket = new Intent(StringDecryptor.decrypt(""), uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            safedk_Context_startActivity(getContext(), goToMarket);
        } catch (ActivityNotFoundException e) {
            safedk_Context_startActivity(getContext(),
                    new Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt("") + getContext().getPackageName())));
        }
    }

    private void onNotFiveStars(int position) {
        Logger2.log(TAG, StringDecryptor.decrypt("") + position);
        Intent emailIntent = new Intent(StringDecryptor.decrypt(""), Uri.fromParts(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null));
        safedk_Context_startActivity(getContext(), Intent.createChooser(emailIntent, getContext().getResources().getString(R.string.feedback_chooser_title)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateUsDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        isShowNewDialog = Config.isFeatureOneEnabled();
        if (isShowNewDialog) {
            view = inflater.inflate(R.layout.dialog_rate_us_new, container, false);
        } else {
            view = inflater.inflate(R.layout.dialog_rate_us, container, false);
        }

        ratingBar = view.findViewById(R.id.rating_bar);
        ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEventWithValue(getContext(), StringDecryptor.decrypt(""), "" + selectPosition);
                getDialog().dismiss();
            }
        });
        ratingBar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int position) {
                Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position);
                selectPosition = position;
                if (isShowNewDialog) {
                    if (tvSubmit != null) {
                        tvSubmit.setEnabled(true);
                    }
                    showRatingAnim(position);
                } else {
                    gotoRate(position);
                }
            }
        });
        if (isShowNewDialog) {
            animView = view.findViewById(R.id.anim_view);
            showRatingAnim(4);

            tvSubmit = view.findViewById(R.id.tv_submit);
            if (tvSubmit != null) {
                tvSubmit.setOnClickListener(v -> {
                    if (selectPosition > 0 && selectPosition <= 5) {
                        gotoRate(selectPosition);
                    }
                });
            }
            tvSubmit.setEnabled(false);
        } else {
            startAnim();
        }

        EventTracker.logEvent(getContext(), StringDecryptor.decrypt(""));
        return view;
    }

    private void showRatingAnim(int num) {
        if (num < 1 || num > 5) {
            num = num % 5 + 1;
        }
        StringBuffer json = new StringBuffer(StringDecryptor.decrypt(""));
        json.append(num).append(StringDecryptor.decrypt(""));
        if (animView == null || PackageUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        animView.setFailureListener(error -> { }); // a hidden asset name loads no animation: the view stays empty
        animView.setAnimation(json.toString());
        animView.setRepeatCount(0);
        animView.playAnimation();
    }

    private void startAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 5.5f);
        valueAnimator.setDuration(800);
        valueAnimator.setRepeatCount(1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")+ value);
                ratingBar.setRating((int) value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ratingBar.setRating(0);
            }
        });
        valueAnimator.start();
    }

    public void addAppOpenTimes() {
        int times = PreferenceHelper.getInstance().getIntWithDefault(PREFS_KEY_OPEN_APP_TIMES, 0) + 1;
        Logger2.log(TAG, StringDecryptor.decrypt("") + times);
        PreferenceHelper.getInstance().putInt(PREFS_KEY_OPEN_APP_TIMES, times);
    }

    public boolean isNotifClean3Times() {
        int times = PreferenceHelper.getInstance().getInt(PREFS_KEY_NOTIFICATION_CLEAN_TIMES);
        return times % 3 == 0;
    }

    public void setNotShowAgain() {
        PreferenceHelper.getInstance().putBoolean(PREFS_KEY_NOT_SHOW_AGAIN, true);
    }

    public boolean showRateUsDialogIfMeetsConditions(Context context) {
        Logger2.log(TAG, StringDecryptor.decrypt("") +
                DeviceUtils.getDeviceName(context));
        if (!DeviceUtils.getDeviceName(context).equalsIgnoreCase(StringDecryptor.decrypt(""))
                && !DeviceUtils.getDeviceName(context).equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            boolean b = !PreferenceHelper.getInstance().getBooleanWithDefault(PREFS_KEY_NOT_SHOW_AGAIN, false);

            return b;
        } else {
            return false;
        }
    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
