/*
 * Shows the outcome of a security scan: a Lottie animation plays first, an interstitial ad is
 * offered when it ends, and 1.5 seconds later the animation gives way to the result layout. The
 * risk list is read from the shared VirusAppViewModel and shown in a RecyclerView whose item
 * clicks record the position and refresh the headline count. When a result comes back,
 * onActivityResult either removes the clicked item (request 3) or rebuilds the list (requests 0, 1
 * and 4 with RESULT_OK), keeping the headline and the view model in step.
 */
package com.velvovex.cleaner.app.ui.security;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import bs.analytics.EventTracker;
import app.remoteconfig.Config;
import app.promo.AdConfig;
import app.promo.AdTrackerHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.android.newscene.helper.AutoRemindManager;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.security.bean.VirusAppCategory;
import com.velvovex.cleaner.app.ui.security.bean.VirusAppViewModel;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.ThreadUtils;
import com.tool.power.sweep.clean.R;

import java.util.Iterator;
import java.util.List;

/**
 * Description: 显示结果
 */

public class SecurityResultActivity extends ToolBarActivity {

    private static final String TAG = SecurityResultActivity.class.getSimpleName();

    public static final String EXTRA_JUNK_CLEAN_INFO = StringDecryptor.decrypt("");


    @BindView(R.id.ti)
    ViewGroup mRootContainer;
    @BindView(R.id.wc)
    TextView mScanResult;

    @BindView(R.id.t0)
    ViewGroup resultLayout;
    @BindView(R.id.a06)
    Toolbar mToolbar;
    @BindView(androidx.legacy.preference.R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.m6)
    LottieAnimationView mIcYes;

    private List<VirusAppCategory> getRiskList() {
        // Read afresh on each call, so every caller sees the removal that onActivityResult writes
        // back.
        return VirusAppViewModel.INSTANCE.getVirusAppInfoListData().getValue();
    }

    private SecurityResultAdapter mSecurityRiskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at);
        // initData must follow bind because it writes to mScanResult and mRecyclerView.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initView() {
        initActionBar(mToolbar, getString(R.string.qa));
        initIconYes();
    }

    private void initIconYes() {
        // Loaded synchronously on the main thread; a null result is handled after playAnimation.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, StringDecryptor.decrypt(""));
        mIcYes.setComposition(composition);
        AnimatorListenerAdapter onEnd = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showIAD();
                // The destroyed check stops this delayed step from touching the views of a
                // finished activity.
                ThreadUtils.postOnMainDelayed(() -> {
                    if (PackageUtils.isActivityDestroyed(SecurityResultActivity.this)) {
                        return;
                    }
                    mIcYes.cancelAnimation();
                    // 调用cancelAnimation()可以进行强制停止。
                    mIcYes.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                }, 1500);
            }
        };
        mIcYes.addAnimatorListener(onEnd);
        mIcYes.playAnimation();
        if (composition == null) {
            // the animation's asset could not be loaded, so nothing plays: its end comes at once
            onEnd.onAnimationEnd(null);
        }
    }

    private void showRiskList(List<VirusAppCategory> riskList) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Builds a new adapter over the given list on every call, so it also redraws the whole
        // list; a click stores the position for onActivityResult and updates the headline.
        mSecurityRiskAdapter = new SecurityResultAdapter(this, riskList, position -> {
            mClickItemPos = position;
            updateLayoutView();
        });

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.z);
        mRecyclerView.setLayoutAnimation(controller);

        mRecyclerView.setAdapter(mSecurityRiskAdapter);

        // Items animate in again each time the list is rebuilt.
        mRecyclerView.scheduleLayoutAnimation();
    }

    private void showIAD() {
        if (AdTrackerHelper.INSTANCE.isAdReady(this, AdConfig.getInterstitialId())) {
            AdTrackerHelper.INSTANCE.showAd(this, AdConfig.getInterstitialId());
        }
    }

    private void initData() {

        EventTracker.logEvent(this, StringDecryptor.decrypt(""));

        updateLayoutView();
        List<VirusAppCategory> riskList = getRiskList();
        showRiskList(riskList);
        // Increments only while below the configured retry count, so with a limit of 3 the count
        // goes 0, 1, 2, 3 and then stays.
        if (AdManager.getInstance().getCount() < Config.getRetryCount()) {
            AdManager.getInstance().increaseCount();
        }
        reportVirusEvent(riskList);

        AutoRemindManager.savePackageState(StringDecryptor.decrypt(""));

    }

    private void updateLayoutView() {
        try {
            // Shows the list size minus one, so five categories display 4; any exception, such as
            // a null list, leaves the old text.
            mScanResult.setText(Html.fromHtml(getString(R.string.g0, (getRiskList().size() - 1))));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<VirusAppCategory> riskList = getRiskList();
        // Request 3 is handled whatever the result code; the item goes only if
        // SecurityRiskChecker.isAdbEnabled now returns false, otherwise the list stays unchanged.
        if (requestCode == 3) {
            if (!SecurityRiskChecker.isAdbEnabled(this)) {
                // mClickItemPos is the last clicked position; the shortened list is then written
                // back to the view model for other readers.
                riskList.remove(mClickItemPos);
                mSecurityRiskAdapter.notifyItemRemoved(mClickItemPos);
                VirusAppViewModel.INSTANCE.getVirusAppInfoListData()
                        .setValue(riskList);
                updateLayoutView();
                EventTracker.logEvent(this, StringDecryptor.decrypt(""));
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 0
                    || requestCode == 1
                    || requestCode == 4) {
                // These codes rebuild the whole list from the view model instead of removing one
                // row; other request codes are ignored.
                showRiskList(getRiskList());
                updateLayoutView();
                if (requestCode == 4) {
                    EventTracker.logEvent(this, StringDecryptor.decrypt(""));
                }
            }
        }
    }


    private void reportVirusEvent(List<VirusAppCategory> riskList) {
        Iterator<VirusAppCategory> it = riskList.iterator();
        while (it.hasNext()) {
            VirusAppCategory category = it.next();
            // Types 0, 1, 3 and 4 each log their own event; any other type logs nothing here.
            switch (category.getType()) {
                case 0:
                    EventTracker.logEventValue(this, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    break;
                case 1:
                    EventTracker.logEventValue(this, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    break;
                case 3:
                    EventTracker.logEventValue(this, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    break;
                case 4:
                    EventTracker.logEventValue(this, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    break;
            }
        }
        // A final event carries the total count as text, such as "5" for five categories.
        EventTracker.logEventValue(this, StringDecryptor.decrypt(""), riskList.size() + "");

    }

    /**
     * Adapter position of the last clicked risk item, used when request 3 returns; 0 until a
     * click.
     */
    private int mClickItemPos;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts as back unless the activity is already destroyed.
        if (item.getItemId() == android.R.id.home && !PackageUtils.isActivityDestroyed(this)) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
