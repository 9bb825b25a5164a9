/*
 * Runs one boost screen. newInstance stores the auto and empty-boost flags as arguments, and
 * onCreate reads them back and attaches a BoostController. After the first layout pass, the
 * fragment starts a looping animation and, unless the boost is empty, asks the presenter to start
 * the boost. The presenter then reports memory, progress counts and completion through the
 * BoostListener callbacks, which post view updates to the UI thread. On completion the animation
 * stops, a BoostDoneEvent is posted, running apps are killed and the host activity finishes.
 */
package com.velvovex.cleaner.app.ui.boost;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bs.boost.BoostListener;
import bs.boost.BoostPresenter;
import app.ads.AdManager;
import bs.interstitial.InterstitialManager;
import app.log.Logger2;
import core.event.BoostDoneEvent;

import app.boost.presenter.BoostController;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

import org.greenrobot.eventbus.EventBus;

public class BoostFragment extends Fragment implements BoostListener {
    /**
     * When true, no kill step is started after layout, and the progress area shows a running count
     * instead of a memory size.
     */
    private boolean isEmptyBoost = false;

    private boolean isAutoBoost;

    /**
     * Flags travel in the arguments bundle, which Android keeps across fragment recreation;
     * onCreate reads them back with the same keys.
     */
    public static BoostFragment newInstance(boolean isAuto, boolean isEmptyBoost) {
        BoostFragment fragment = new BoostFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecryptor.decrypt(""), isAuto);
        bundle.putBoolean(BoostFragment.IS_EMPTY_BOOST, isEmptyBoost);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAutoBoost = getArguments().getBoolean(StringDecryptor.decrypt(""));
        isEmptyBoost = getArguments().getBoolean(IS_EMPTY_BOOST);

        // A new presenter is attached on every create so its callbacks reach this fragment;
        // onDestroy detaches it.
        mPresenter = new BoostController(isEmptyBoost);
        mPresenter.attachView(this);
    }

    private LottieAnimationView boost_anim_view;

    private TextView tvInfo;
    private TextView tvSize;
    private TextView tvSizeInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.ei, container, false);

        AdManager.getInstance().prepareBoostAd();

        boost_anim_view = view.findViewById(R.id.e4);
        tvSize = view.findViewById(R.id.a1a);
        tvInfo = view.findViewById(R.id.a15);
        tvSizeInfo = view.findViewById(R.id.a1b);

        // Start the boost once, after the first layout pass
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; older releases have only
                // the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                onBoostStart();
                // An empty boost still plays the animation but never calls startBoost from here.
                if (!isEmptyBoost) {
                    onKillStart();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    private static final String IS_EMPTY_BOOST = StringDecryptor.decrypt("");

    private BoostPresenter mPresenter;

    public static final String TAG = StringDecryptor.decrypt("");

    @Override
    public void onBoostInProgress(int progress, final int mem) {
        // Memory updates are ignored for empty boosts and once the activity is gone; a null tvSize
        // means the view was never created.
        if (!isEmptyBoost && (getActivity() != null && !getActivity().isFinishing())) {
            if (tvSize == null) {
                return;
            }
            if (mem >= 0) {
                getActivity().runOnUiThread(() -> {
                    long memory = mem;

                    // Because memory is a long, multiplying by 1024 cannot overflow int: mem
                    // 3,000,000 becomes 3,072,000,000, past Integer.MAX_VALUE. The first two parts
                    // from getSizeParts go to tvSize and tvSizeInfo.
                    memory = memory * 1024;
                    String[] s = SizeFormatter.getSizeParts(memory);
                    tvSize.setVisibility(View.VISIBLE);
                    tvSizeInfo.setVisibility(View.VISIBLE);
                    tvSize.setText(s[0]);
                    tvSizeInfo.setText(s[1]);
                });
            }
        }
    }

    @Override
    public void onBoostProgress(int current, int count) {
        try {
            final FragmentActivity activity = getActivity();
            if (!PackageUtils.isActivityDestroyed(activity)) {
                if (tvInfo != null) {
                    // A zero count skips the update entirely; otherwise R.string.ro is formatted
                    // with current and count on the UI thread.
                    if (count > 0) {
                        activity.runOnUiThread(() -> {
                            tvInfo.setVisibility(View.VISIBLE);
                            tvInfo.setText(activity.getString(R.string.ro, current, count));
                            // For an empty boost the large number shows the current count,
                            // labelled with R.string.rp, in place of a memory size.
                            if (isEmptyBoost) {
                                tvSize.setVisibility(View.VISIBLE);
                                tvSizeInfo.setVisibility(View.VISIBLE);
                                tvSize.setText(String.valueOf(current));
                                tvSizeInfo.setText(activity.getString(R.string.rp));
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onKillStart() {
        if (mPresenter != null) {
            mPresenter.startBoost(getActivity());
        }
    }

    /**
     * The animation composition is loaded from assets on the calling thread. A repeat count of -1
     * loops it until onBoostFinished cancels it. If loading returns null, the view plays whatever
     * composition it already holds.
     */
    public void onBoostStart() {
        AdManager.getInstance().preloadBoostAd();

        Logger2.log(TAG, StringDecryptor.decrypt(""));

        final FragmentActivity activity = getActivity();

        if (!PackageUtils.isActivityDestroyed(activity)) {
            final LottieComposition composition = LottieComposition.Factory.fromFileSync(activity, StringDecryptor.decrypt(""));
            if (composition != null) boost_anim_view.setComposition(composition);
            boost_anim_view.setRepeatCount(-1);
            boost_anim_view.playAnimation();
        }

    }

    @Override
    public void onBoostFinished() {
        // Sets the shared interstitial flag, stops the animation and broadcasts BoostDoneEvent on
        // the default EventBus, all before the apps are killed and the activity closes.
        InterstitialManager.getInstance().boostFinished = true;
        if (boost_anim_view != null) {
            boost_anim_view.cancelAnimation();
        }
        EventBus.getDefault().post(new BoostDoneEvent());
        showResult();
    }

    private void showResult() {
        // The kill step receives isAutoBoost, and finishing the host activity ends this fragment
        // with it.
        mPresenter.killRunningApps(getActivity(), isAutoBoost);
        getActivity().finish();
    }


}
