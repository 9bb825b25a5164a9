package com.velvovex.cleaner.app.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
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
import androidx.fragment.app.Fragment;

import app.log.Logger2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velvovex.cleaner.app.ui.permission.PermissionUI;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.Arrays;

public class PrivacyConfirmFragment extends Fragment {
    private static final String TAG = StringDecryptor.decrypt("");


    private ValueAnimator logoAnimator;
    private TextView appLogo;
    LinearLayout privacyLayout;

    public PrivacyConfirmFragment() {
    }

    public static PrivacyConfirmFragment newInstance() {
        PrivacyConfirmFragment fragment = new PrivacyConfirmFragment();

        return fragment;
    }

    private void showSplashAnimation(LottieAnimationView lottieView) {
        if (PackageUtils.isActivityDestroyed(getActivity())) return;
        LottieComposition composition = (LottieComposition) LottieCompositionFactory.fromAssetSync(getActivity(), StringDecryptor.decrypt("")).getValue();
        lottieView.setImageAssetsFolder(StringDecryptor.decrypt(""));
        lottieView.setComposition(composition);
        lottieView.playAnimation();
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler()
                    .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (logoAnimator != null && logoAnimator.isRunning()) {
                                    logoAnimator.cancel();
                                }
                                logoAnimator = ValueAnimator.ofFloat(0f, 1f);
                                logoAnimator.setDuration(500);
                                logoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                logoAnimator.start();
                                logoAnimator.addUpdateListener(
                                    animation -> {
                                        float animatedFraction = animation.getAnimatedFraction();
                                        appLogo.setAlpha(animatedFraction);
                                    });
                                logoAnimator.addListener(
                                    new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            Logger2.log(TAG, StringDecryptor.decrypt("")+privacyLayout.getHeight());
                                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(privacyLayout.getHeight(), 0f);
                                            valueAnimator.setDuration(500);
                                            valueAnimator.setInterpolator(new LinearInterpolator());
                                            valueAnimator.addUpdateListener(animation1 -> {
                                                float value1 = (float) animation1.getAnimatedValue();
                                                privacyLayout.setTranslationY(value1);
                                            });
                                            valueAnimator.start();
                                        }
                                    });
                            }
                        },
                        500);
            }
        });
    }

    ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =
            inflater.inflate(R.layout.ao, container, false);
        appLogo = rootView.findViewById(R.id.d5);
        mProgressBar = rootView.findViewById(R.id.s0);
        try {
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
        }catch (Exception e){

        }

        LottieAnimationView lottieView = rootView.findViewById(R.id.y6);
        lottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                privacyLayout.setTranslationY(privacyLayout.getHeight());


                if (Build.VERSION.SDK_INT >= 16) {
                    lottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lottieView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                new Handler()
                        .postDelayed(
                                () -> showSplashAnimation(lottieView), 500);

            }
        });
        View acceptBtn = rootView.findViewById(R.id.r6);
        acceptBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                PreferenceHelper.getInstance().putBoolean(StringDecryptor.decrypt(""), true);

                PermissionUI.requestPermissions(
                    getActivity(),
                    Arrays.asList(StringDecryptor.decrypt("")),
                    new PrivacyPermissionCallback(this)
                );
            }
        });

        privacyLayout = rootView.findViewById(R.id.ru);

        TextView privacyView = rootView.findViewById(R.id.bp);
        SpannableString spannableString = new SpannableString(getString(R.string.qx));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        privacyView.setText(spannableString);
        rootView.findViewById(R.id.bp).setOnClickListener(v -> {
            try { safedk_Fragment_startActivity(PrivacyConfirmFragment.this, new Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt("")))); } catch (Exception e) {}
        });


        AppCompatCheckBox agreePrivacy = rootView.findViewById(R.id.fr);
        agreePrivacy.setOnCheckedChangeListener((v, isChecked) -> {
            if(isChecked){
                rootView.findViewById(R.id.r6).setEnabled(true);
            }else {
                rootView.findViewById(R.id.r6).setEnabled(false);
            }
        });
        agreePrivacy.setChecked(true);
        return rootView;
    }

    public static void safedk_Fragment_startActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }

}
