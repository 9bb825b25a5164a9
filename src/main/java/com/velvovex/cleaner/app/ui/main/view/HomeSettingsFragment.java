package com.velvovex.cleaner.app.ui.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.promo.NativeAdHelper;
import app.home.HomePresenter;
import app.home.HomeView;
import bs.log.LogUtil;
import app.ads.AdManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.settings.PSettingsActivity;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class HomeSettingsFragment extends Fragment implements View.OnClickListener, HomeView
{

    private static final String TAG = StringDecryptor.decrypt("");

    @BindView(R.id.bv)
    LinearLayout mAdContainer;
    @BindView(R.id.pb)
    TextView mSpaceTitle;
    @BindView(R.id.pa)
    TextView totalSpace;
    @BindView(R.id.sh)
    TextView mRateUs;

    private TextView totalDays;
    private ValueAnimator valueAnimator;
    private ValueAnimator spaceValueAnimator;
    private HomePresenter mPresenter;
    private Unbinder unbinder;

    private void initView(View root)
    {
        unbinder = ButterKnife.bind(this, root);
        root.findViewById(R.id.a2u).setOnClickListener(this);
        root.findViewById(R.id.ju).setOnClickListener(this);
        root.findViewById(R.id.sh).setOnClickListener(this);
        root.findViewById(R.id.b8).setOnClickListener(this);
        root.findViewById(R.id.rd).setOnClickListener(this);
        totalDays = root.findViewById(R.id.p8);
    }

    public static HomeSettingsFragment newInstance()
    {
        return new HomeSettingsFragment();
    }

    private void showAds()
    {
        if (getActivity() != null)
            NativeAdHelper.showAd(getActivity(), mAdContainer, StringDecryptor.decrypt(""), 2, null);
    }

    private void showUsageInfo()
    {
        // Whole days since the stored start time, counting the current day
        valueAnimator = ValueAnimator.ofFloat(0, (System.currentTimeMillis() -
                AdManager.getInstance().getFirstUseTime()) / 86400000L + 1);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                if (totalDays == null || getContext() == null)
                {
                    return;
                }
                totalDays.setText(getContext().getString(R.string.le,
                        Math.round((float)animation.getAnimatedValue())));
            }
        });

        // What cleaning and boosting have freed so far, counted up like the days
        final long totalSize = AdManager.getInstance().getTotalSize();
        spaceValueAnimator = ValueAnimator.ofFloat(0, 1);
        spaceValueAnimator.setDuration(500);
        spaceValueAnimator.addUpdateListener(animation -> {
            if (totalSpace != null && getContext() != null)
                totalSpace.setText(SizeFormatter.formatSizeWithUnit(getContext(), (long) (animation.getAnimatedFraction() * totalSize)));
        });
        LogUtil.log(TAG, StringDecryptor.decrypt("") + SizeFormatter.scaleToUnit(AdManager.getInstance().getTotalSize()));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.a2u:
                mPresenter.onContextChanged(getActivity());
                break;
            case R.id.ba:
                if (getActivity() != null && !getActivity().isFinishing())
                    startActivityFromFragment(this, new Intent(getActivity(), PSettingsActivity.class));
                break;
            case R.id.ju:
                mPresenter.loadData(getActivity());
                break;
            case R.id.sh:
                if (getActivity() != null && !getActivity().isFinishing())
                {
                    mPresenter.attachActivity(getActivity());
                }
                break;
            case R.id.b8:
                try
                {
                    startActivityFromFragment(this, new Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt(""))));
                }
                catch (Exception e)
                {
                }
                break;
            case R.id.rd:
                Intent intent = new Intent(v.getContext(), PSettingsActivity.class);
                startActivityFromContext(v.getContext(), intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mPresenter = new app.home.presenter.HomePresenter();
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.el, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onDestroy()
    {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mPresenter != null)
        {
            mPresenter.bindContext(getContext());
        }
        showUsageInfo();
        boolean rateClicked = PreferenceHelper.getInstance().getBooleanWithDefault(StringDecryptor.decrypt(""), false);
        if (rateClicked)
        {
            mRateUs.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHomeStatus(boolean authed)
    {
        if (authed)
        {
            int colorAuth = getResources().getColor(R.color.bl);
        }
        else
        {
            int colorAuth = getResources().getColor(R.color.bm);
        }

    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        if (visible)
        {
            showUsageInfo();
            if (valueAnimator != null)
            {
                valueAnimator.start();
            }
            if (spaceValueAnimator != null)
            {
                spaceValueAnimator.start();
            }
            showAds();
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityFromFragment(Fragment fragment, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        fragment.startActivity(intent);
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityFromContext(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        context.startActivity(intent);
    }
}
