package com.velvovex.cleaner.app.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PackageUtils;
import com.tool.power.sweep.clean.R;

public class SplashFragment extends Fragment {
    private static final String TAG = StringDecryptor.decrypt("");

    private TextView versionName;
    private LinearLayout iconContainer;

    public SplashFragment() {
    }

    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();

        return fragment;
    }

    private void showSplashAnimation(LottieAnimationView lottieView) {
        LottieComposition composition = (LottieComposition) LottieCompositionFactory.fromAssetSync(getActivity(), StringDecryptor.decrypt("")).getValue();
        lottieView.setComposition(composition);
        lottieView.setImageAssetsFolder(StringDecryptor.decrypt(""));
        lottieView.playAnimation();
        lottieView.setRepeatCount(-1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =
            inflater.inflate(R.layout.ab, container, false);
        versionName = rootView.findViewById(R.id.a2k);
        versionName.setText(StringDecryptor.decrypt(""));
        iconContainer=rootView.findViewById(R.id.cz);

        LottieAnimationView lottieView = rootView.findViewById(R.id.y6);
        lottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                new Handler()
                        .postDelayed(
                            () -> {
                                if (!PackageUtils.isActivityDestroyed(getActivity())) {
                                    showSplashAnimation(lottieView);
                                }
                            }
                            , 500);
            }
        });
        return rootView;
    }

}
