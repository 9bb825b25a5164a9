package com.velvovex.cleaner.app.ui.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.function.FunctionItem;
import app.home.FunctionPresenter;
import app.home.FunctionView;
import app.home.presenter.HomeFunctionsPresenter;
import app.promo.NativeAdHelper;
import bs.analytics.EventTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvovex.cleaner.app.ui.main.adapter.MainEntriesAdapter;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.util.List;

/**
 * 首页和推荐位
 */
public class HomeToolsFragment extends Fragment implements FunctionView {

    private static final String TAG = StringDecryptor.decrypt("");
    // 功能优化
    private MainEntriesAdapter mOptimizeAppsAdapter;
    private RecyclerView mOptimizeAppsRclView;
    private LinearLayout mOptimizeAppsView;
    // 推荐位
    private MainEntriesAdapter mPromotionAppsAdapter;
    private RecyclerView mPromotionAppsRclView;
    private LinearLayout mPromotionAppsView;
    // 功能位
    private MainEntriesAdapter mSecurityFunctionAdapter;
    private RecyclerView mSecurityFunctionRclView;
    private LinearLayout mSecurityFunctionView;

    private FunctionPresenter mPresenter;

    private Toolbar toolbar;
    @BindView(R.id.bv)
    LinearLayout mAdContainer;
    private Unbinder unbinder;

    private void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        toolbar = view.findViewById(R.id.a06);
        // 推荐位
        mPromotionAppsView = view.findViewById(R.id.le);
        mPromotionAppsRclView = view.findViewById(R.id.lf);
        // 功能
        mSecurityFunctionRclView = view.findViewById(R.id.lh);
        mSecurityFunctionView = view.findViewById(R.id.li);
        // 优化
        mOptimizeAppsView = view.findViewById(R.id.ld);
        mOptimizeAppsRclView = view.findViewById(R.id.lg);
    }


    public static HomeToolsFragment newInstance() {

        HomeToolsFragment fragment = new HomeToolsFragment();
        return fragment;
    }

    private void showAds() {
        if (getActivity() != null) {
            NativeAdHelper.showAd(getActivity(), mAdContainer, StringDecryptor.decrypt(""), 2, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HomeFunctionsPresenter();
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ep, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.stopRefresh();
        mPresenter.requestHomeStatus();
        mPresenter.refreshFunctions();
        mPresenter.bindContext(getContext());
    }

    @Override
    public void refreshHomeStatus(boolean status) {
        if (status) {
            getResources().getColor(R.color.a1);
        } else {
            getResources().getColor(R.color.ar);
        }
    }

    @Override
    public void refreshOptimizationFunctions(List<FunctionItem> functionItems) {
        if ((functionItems == null) || functionItems.isEmpty()) {
            mOptimizeAppsView.setVisibility(View.GONE);
        } else {
            mOptimizeAppsView.setVisibility(View.VISIBLE);
            mOptimizeAppsAdapter = new MainEntriesAdapter(getActivity(), functionItems);
            mOptimizeAppsRclView.setAdapter(mOptimizeAppsAdapter);
            mOptimizeAppsRclView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
    }

    @Override
    public void refreshPomotionFunctions(List<FunctionItem> functionItems) {
        if ((functionItems == null) || functionItems.isEmpty()) {
            mPromotionAppsView.setVisibility(View.GONE);
        } else {
            mPromotionAppsView.setVisibility(View.VISIBLE);
            mPromotionAppsAdapter = new MainEntriesAdapter(getActivity(), functionItems);
            mPromotionAppsRclView.setAdapter(mPromotionAppsAdapter);
            mPromotionAppsRclView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
    }

    @Override
    public void refreshSecurityFunctions(List<FunctionItem> functionItems) {
        if ((functionItems == null) || functionItems.isEmpty()) {
            mSecurityFunctionView.setVisibility(View.GONE);
        } else {
            mSecurityFunctionView.setVisibility(View.VISIBLE);
            mSecurityFunctionAdapter = new MainEntriesAdapter(getActivity(), functionItems);
            mSecurityFunctionRclView.setAdapter(mSecurityFunctionAdapter);
            mSecurityFunctionRclView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showAds();
            EventTracker.logEvent(getContext(), StringDecryptor.decrypt(""));
        }
    }
}
