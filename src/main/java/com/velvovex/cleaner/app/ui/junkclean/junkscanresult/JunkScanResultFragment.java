package com.velvovex.cleaner.app.ui.junkclean.junkscanresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import bs.event.JunkCleanStartEvent;
import bs.event.JunkScanResultShowEvent;
import bs.interstitial.InterstitialManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseFragment;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.tool.power.sweep.clean.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class JunkScanResultFragment extends BaseFragment implements JunkScanResultView, JunkScanResultAdapter.OnSelectItemChangedListener {
    public static final String TAG = JunkScanResultFragment.class.getSimpleName();
    private Disposable mDisposable;

    @BindView(R.id.l1)
    TextView mJunkSizeTextView;
    @BindView(R.id.l2)
    TextView mJunkSizeUnitTextView;
    @BindView(R.id.om)
    ViewGroup mListLayout;

    @BindView(R.id.sp)
    RecyclerView mRecyclerView;
    @BindView(R.id.i2)
    TextView mJunkCleanBtn;
    @BindView(R.id.a0q)
    TextView mTvAccelerate;
    @BindView(R.id.l0)
    RelativeLayout mHeaderContainer;
    @BindView(R.id.fz)
    LottieAnimationView mCleanAnim;
    private JunkScanResultAdapter mAdapter;

    private JunkScanResultPresenter mPresenter;
    private boolean isAutoClean = false;

    @SuppressLint("HandlerLeak")
    private Handler cleanHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void initCleanAnimation(){
        LottieComposition composition = LottieComposition.Factory.fromFileSync(getActivity(),StringDecryptor.decrypt(""));
        mCleanAnim.setComposition(composition);
        mCleanAnim.setRepeatCount(ValueAnimator.INFINITE);
        mCleanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });
    }

    private void initView(View view) {
        setUnbinder(ButterKnife.bind(this, view));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new JunkScanResultAdapter(mPresenter.getJunkItems());
        mAdapter.setCallback(this);
        mRecyclerView.setAdapter(mAdapter);

        initCleanAnimation();

        onSelectItemChanged();
    }

    public static JunkScanResultFragment newInstance(boolean autoClean) {
        Bundle args = new Bundle();
        JunkScanResultFragment fragment = new JunkScanResultFragment();
        args.putBoolean(StringDecryptor.decrypt(""), autoClean);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.i2)
    public void onCleanClick(View view) {
        performClean();
    }

    private void performClean(){
        mPresenter.startClean();
        EventBus.getDefault().post(new JunkCleanStartEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAutoClean = getArguments().getBoolean(StringDecryptor.decrypt(""));
        mPresenter = new JunkScanResultPresenterImpl(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eb, container, false);
        EventBus.getDefault().post(new JunkScanResultShowEvent());
        initView(view);
        return view;
    }

    @Override
    public void onSelectItemChanged() {
        mPresenter.onSelectItemChanged();
    }

    @Override
    public void showCleanAnim(long cleanSize) {
        mJunkCleanBtn.setVisibility(View.GONE);
        mHeaderContainer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mListLayout.setVisibility(View.GONE);
        mCleanAnim.setVisibility(View.VISIBLE);
        mTvAccelerate.setVisibility(View.VISIBLE);
        mCleanAnim.playAnimation();
        mDisposable = io.reactivex.Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            mPresenter.onAnimationFinished();
        });
    }

    @Override
    public void gotoCleanResult(String[] size) {
        InterstitialManager.getInstance().cleanFinished = true;
        if (getActivity()==null || size == null || size.length < 2){
            return;
        }
        ((CleanJunkActivity)getActivity()).showCleanResultActivity(size[0]+size[1]);
    }

    @Override
    public void updateSizeInfo(String[] size) {
        if (size != null) {
            mJunkSizeTextView.setText(size[0]);
            mJunkSizeUnitTextView.setText(size[1]);
        }
    }

    @Override
    public void disableCleanBtn() {
        mJunkCleanBtn.setVisibility(View.GONE);
    }

    @Override
    public void setCleanBtnEnabled(boolean enabled, String[] size) {
        if (size!=null){
            mJunkCleanBtn.setText(getString(R.string.eq)+" "+size[0]+size[1]);
        }
        if (getContext() != null && isAutoClean){
            performClean();
        }else{
            mJunkCleanBtn.setEnabled(enabled);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null){
            mPresenter.onStart();
        }

    }

    @Override
    public void onDestroy() {
        if (mDisposable != null){
            mDisposable.dispose();
        }
        mPresenter.detachView();
        super.onDestroy();
    }
}
