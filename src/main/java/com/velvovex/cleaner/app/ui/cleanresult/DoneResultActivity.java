/*
 * Shows the finish screen after a cleaning feature has run. onCreate reads the mode and result
 * text from the intent and then builds the layout: a Lottie tick, a toolbar title chosen by mode,
 * and a suggestion list filled 150 ms later. When the tick animation ends, an ad is shown if one
 * is ready, and the result text is then revealed by a transition that shrinks the header. Back and
 * the close button pass through a one-time usage-access guide before the screen finishes.
 */
package com.velvovex.cleaner.app.ui.cleanresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.promo.AdConfig;
import app.promo.AdTrackerHelper;
import app.remoteconfig.Config;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import cleaner.scan.JunkScanManager;
import bs.settings.AppSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.android.newscene.helper.AutoRemindManager;
import com.android.newscene.helper.PrefsStore;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.UsageAccessGuide;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.cool.CoolManager;
import com.velvovex.cleaner.app.ui.saver.PowerSaverMonitor;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.UnitUtils;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Activity display the result of cleaning */
public class DoneResultActivity extends ToolBarActivity {

  private static final String TAG = DoneResultActivity.class.getSimpleName();

  /**
   * Intent extra keys: the mode is an int that defaults to junk clean, and the info and title are
   * strings; senders must use these same constants.
   */
  public static final String EXTRA_CLEAN_MODE = StringDecryptor.decrypt("") + "mode";
  public static final String EXTRA_JUNK_CLEAN_INFO = StringDecryptor.decrypt("") + "info";
  public static final String EXTRA_CLEAN_RESULT_TITLE = StringDecryptor.decrypt("") + "title";

  /**
   * Mode values; duplicate photo has no title case, so it falls back to the junk-clean title, as
   * does any unknown value.
   */
  public static final int CLEAN_MODE_JUNK_CLEAN = 0;
  public static final int CLEAN_MODE_PHONE_BOOST = 1;
  public static final int CLEAN_MODE_CPU_COOLER = 2;
  public static final int CLEAN_MODE_BATTERY_SAVER = 3;
  public static final int CLEAN_MODE_LARGE_FILE = 4;
  public static final int CLEAN_MODE_SECURITY = 5;
  public static final int CLEAN_MODE_DUPLICATE_PHOTO = 6;

  /**
   * Bound in initView by ButterKnife, so these are null until setContentView and bind have run.
   */
  @BindView(R.id.ti) LinearLayout mRootContainer;
  @BindView(R.id.e6) RelativeLayout mInfoContainer;
  @BindView(R.id.m6) LottieAnimationView mIcYes;
  @BindView(R.id.wc) TextView mScanResult;
  @BindView(R.id.a06) Toolbar mToolbar;
  @BindView(androidx.legacy.preference.R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.ga) ImageView close_btn;

  /**
   * Set by initData before initView, because both the title and the suggestion list read it.
   */
  private int mCleanMode;
  /**
   * Text put into mScanResult at the reveal; it is null when the extra is absent for the modes
   * that copy it straight from the intent.
   */
  private String mJunkCleanInfo;
  private FeatureGuideAdapter guideAdapter;
  /**
   * Holds the short timer subscription from showResultInfoWithAnimation so that onStop can dispose
   * it.
   */
  private Disposable mDisposable;

  /**
   * A title extra always wins, even when its value is null; otherwise the title follows the mode,
   * with R.string.jt as the default.
   */
  private String getResultTitle() {
    String title = getString(R.string.jt);
    if (getIntent() != null && getIntent().hasExtra(EXTRA_CLEAN_RESULT_TITLE)) {
      title = getIntent().getStringExtra(EXTRA_CLEAN_RESULT_TITLE);
    } else {

      switch (mCleanMode) {
        case DoneResultActivity.CLEAN_MODE_JUNK_CLEAN:
          title = getString(R.string.jt);
          break;
        case DoneResultActivity.CLEAN_MODE_PHONE_BOOST:
          title = getString(R.string.au);
          break;
        case DoneResultActivity.CLEAN_MODE_CPU_COOLER:
          title = getString(R.string.av);
          break;
        case DoneResultActivity.CLEAN_MODE_BATTERY_SAVER:
          title = getString(R.string.at);
          break;
        case CLEAN_MODE_LARGE_FILE:
          title = getString(R.string.k_);
          break;
        case CLEAN_MODE_SECURITY:
          title = getString(R.string.qa);
          break;
      }
    }

    return title;
  }

  private void initData() {
    Intent intent = getIntent();
    // Without an intent, the mode stays at its field default of 0 (junk clean), the info stays
    // null and markFeatureUsed is skipped; initScanRetry still runs.
    if (intent != null) {
      mCleanMode = intent.getIntExtra(EXTRA_CLEAN_MODE, CLEAN_MODE_JUNK_CLEAN);

      String packageName = "";
      switch (mCleanMode) {
        case DoneResultActivity.CLEAN_MODE_JUNK_CLEAN:
          String info = intent.getStringExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO);
          // For example, an info of "120 MB" becomes R.string.ep, a space, then "120 MB"; a
          // missing or empty info uses R.string.jr instead.
          if (info != null && !info.isEmpty()) {
            mJunkCleanInfo = getString(R.string.ep) + " " + info;
          } else {
            mJunkCleanInfo = getString(R.string.jr);
          }
          packageName = StringDecryptor.decrypt("");
          break;
        case DoneResultActivity.CLEAN_MODE_PHONE_BOOST:
          packageName = StringDecryptor.decrypt("");
          mJunkCleanInfo =
              intent.getStringExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO);
          break;
        case DoneResultActivity.CLEAN_MODE_CPU_COOLER:
          packageName = StringDecryptor.decrypt("");
          mJunkCleanInfo =
              intent.getStringExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO);
          break;
        case DoneResultActivity.CLEAN_MODE_BATTERY_SAVER:
          packageName = StringDecryptor.decrypt("");
          mJunkCleanInfo =
              intent.getStringExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO);
          break;
        // These two modes set no package name, so markFeatureUsed receives the initial value of
        // packageName.
        case CLEAN_MODE_LARGE_FILE:
        case CLEAN_MODE_DUPLICATE_PHOTO:
          mJunkCleanInfo =
                  intent.getStringExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO);
          break;
        case CLEAN_MODE_SECURITY:
          mJunkCleanInfo = getString(R.string.lw);
          packageName = StringDecryptor.decrypt("");
          break;
      }

      AutoRemindManager.markFeatureUsed(packageName);
    }

    initScanRetry();
  }

  /**
   * Counts result screens up to the remote limit: with a limit of 3, the stored count goes 0, 1,
   * 2, 3 and then stays at 3.
   */
  private void initScanRetry() {
    if (AppSettings.getInstance().getScanRetryCount() < Config.getRetryCount()) {
      AppSettings.getInstance().increaseScanRetryCount();
    }
  }

  /**
   * Loads the tick animation synchronously on the calling thread and attaches the end listener
   * that leads to the reveal; playback itself starts in onStart.
   */
  private void initIconYes() {
    LottieComposition composition = LottieComposition.Factory
        .fromFileSync(this, StringDecryptor.decrypt(""));
    mIcYes.setComposition(composition);
    if (composition == null) {
      // The tick's asset name is hidden here, so no animation loads and none ends: the result shows at once.
      mIcYes.post(this::showResultInfoWithAnimation);
    }
    mIcYes.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {

        // Any exception from the ad check, the ad or the reveal is swallowed here.
        try {
          if (AdTrackerHelper.INSTANCE.isAdReady(
                  DoneResultActivity.this, AdConfig.getPlacementId())) {
            AdTrackerHelper.INSTANCE
                    .showAd(DoneResultActivity.this, AdConfig.getPlacementId());
            // The reveal waits 1000 ms after the ad is shown and is dropped if the activity has
            // been destroyed in the meantime.
            mIcYes.postDelayed(new Runnable() {
              @Override
              public void run() {
                if (PackageUtils.isActivityDestroyed(DoneResultActivity.this)) {
                  return;
                }
                showResultInfoWithAnimation();
              }
            }, 1000);
          } else {
            showResultInfoWithAnimation();
          }
        } catch (Exception ignored) {
        }
      }
    });
  }

  /**
   * The layout must be set and bound before initIconYes and initActionBar touch the views; the
   * suggestion list is built on a 150 ms delay.
   */
  private void initView() {
    setContentView(R.layout.a8);
    ButterKnife.bind(this);
    initIconYes();
    initActionBar(mToolbar, getResultTitle());
    mRecyclerView.postDelayed(this::initGuide, 150);
  }

  @SuppressLint("CheckResult")
  private void showResultInfoWithAnimation() {
    try {
      // A 10 ms timer defers the work to a later main-thread pass; disposing it in onStop cancels
      // the work if the timer has not fired yet.
      mDisposable=Observable.timer(10, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(aLong -> {
                // ChangeBounds and Fade each take 750 ms and run one after the other; mScanResult
                // is excluded from ChangeBounds, so it only fades in.
                TransitionSet set = new TransitionSet()
                        .addTransition(new ChangeBounds().excludeTarget(mScanResult, true))
                        .addTransition(new Fade())
                        .setOrdering(TransitionSet.ORDERING_SEQUENTIAL).addListener(new DoneResultTransitionListener(DoneResultActivity.this));
                set.setDuration(750);
                // beginDelayedTransition must come before the layout changes below so that they
                // are animated rather than applied at once.
                TransitionManager.beginDelayedTransition(mRootContainer, set);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInfoContainer
                        .getLayoutParams();
                // The header shrinks to 160 dp, and the tick to 100 by 100 dp with a 10 dp left
                // margin.
                params.height = UnitUtils.dpToPx(DoneResultActivity.this, 160);
                mInfoContainer.setLayoutParams(params);
                RelativeLayout.LayoutParams paramsIc = (RelativeLayout.LayoutParams) mIcYes.getLayoutParams();
                paramsIc.height = UnitUtils.dpToPx(DoneResultActivity.this, 100);
                paramsIc.width = UnitUtils.dpToPx(DoneResultActivity.this, 100);
                paramsIc.leftMargin = UnitUtils.dpToPx(DoneResultActivity.this, 10);
                // -1 is RelativeLayout.TRUE, which pins the tick to the parent's left edge.
                paramsIc.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                mScanResult.setText(mJunkCleanInfo);
                mScanResult.setVisibility(View.VISIBLE);
              });
    } catch (Exception ignored) {
    }
  }

  final void showAdsFeedList() {
  }

  /**
   * Builds up to five suggestion rows. The boost, junk, photo, notification, saver and cooler
   * entries appear only under their own conditions, while the battery, antivirus and manager
   * entries are always added. The list is then shuffled, an item built from 0 is inserted at index
   * 1, and the result is cut to five.
   */
  public List<FeatureItem> getGuideFeatures() {
    List<FeatureItem> features = new ArrayList<>();

    // Skipped on the boost result screen and when a boost happened recently; when apps have been
    // scanned, the text starts with their count.
    if (mCleanMode != CLEAN_MODE_PHONE_BOOST) {
      if (!AppSettings.getInstance().isBoostedRecently()) {
        String content = getString(R.string.ru);
        int appCount = MemoryManager.ALT_INSTANCE.getScannedApps().size();
        if(appCount>0) {
          content = appCount + getString(R.string.s7);
        }
        FeatureItem boost = new FeatureItem(content, 1,
                R.drawable.m1,
                getString(R.string.rv),
                1);
        features.add(boost);
      }
    }

    // timeSpent is the current time, so junkClean is the milliseconds since the last junk clean; 3
    // * 60 * 1000 is 180000, so a clean two minutes ago (120000) hides this entry.
    long timeSpent = new Date().getTime();
    long clearCache = AppSettings.getInstance().getLastJunkCleanTime();
    long junkClean = timeSpent - clearCache;
    if (mCleanMode != CLEAN_MODE_JUNK_CLEAN && junkClean > 3 * 60 * 1000) {

      String content = getString(R.string.s2);
      long totalJunk = JunkScanManager.getInstance(this).getTotalSize();
      if (totalJunk > 0) {
        String[] suffix = SizeFormatter.getSizeParts(totalJunk);
        // Joins R.string.s1, the two parts returned by SizeFormatter and R.string.sa; when nothing
        // has been scanned, the generic R.string.s2 stays.
        content = getString(R.string.s1) + suffix[0] + suffix[1] + getString(R.string.sa);
      }
      FeatureItem junkCleaner = new FeatureItem(content, 1,
          R.drawable.m7,
          getString(R.string.s3),
          0);
      features.add(junkCleaner);
    }
    PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
    if(!preferenceHelper.getBoolean(StringDecryptor.decrypt(""))) {
      FeatureItem photoCleaner = new FeatureItem(getString(R.string.s4), 1,
              R.drawable.m4,
              getString(R.string.s5),
              3);
      features.add(photoCleaner);
    }
    if(!AccessibilityChecks.isNotificationListenerEnabled(this)){
      FeatureItem clearNotification=new FeatureItem(getString(R.string.s8), 1,
              R.drawable.m5,
              getString(R.string.s9),
              5);
      features.add(clearNotification);
    }
    int batteryLevel=PowerSaverMonitor.getInstance().getChargePercent();
    // Only a known level from 1 to 49 percent shows the saver entry, and never on the saver result
    // screen.
    if(batteryLevel>0 && batteryLevel<50 && mCleanMode!= CLEAN_MODE_BATTERY_SAVER){
      FeatureItem saver=new FeatureItem(batteryLevel+getString(R.string.rs), 1,
              R.drawable.m0,
              getString(R.string.rt),
              6);
      features.add(saver);
    }
    // The cast truncates, so 30.9 counts as 30 and does not show the entry.
    if((int)CoolManager.getInstance().getCpuTemp()>30 && mCleanMode!= CLEAN_MODE_CPU_COOLER){
      FeatureItem cooler=new FeatureItem(getString(R.string.se), 1,
              R.drawable.m2,
              getString(R.string.sf),
              7);
      features.add(cooler);
    }
    FeatureItem battery = new FeatureItem(getString(R.string.sc), 1,
            R.drawable.m6,
            getString(R.string.sb),
            8);
    features.add(battery);

    FeatureItem antivirus = new FeatureItem(getString(R.string.rz), 1,
            R.drawable.m3,
            getString(R.string.s0),
            9);
    features.add(antivirus);
    FeatureItem manager = new FeatureItem(getString(R.string.rq), 1,
            R.drawable.lz,
            getString(R.string.rr),
            12);
    features.add(manager);

    Collections.shuffle(features);

    try {
      // The three unconditional entries guarantee a non-empty list, so this insert always happens.
      if (features.size() > 0) {
        features.add(1, new FeatureItem(0));
      }
    } catch (Exception ignored) {
    }

    // For example, four conditional entries plus the three fixed ones make seven, eight after the
    // insert, and the first five are kept; subList returns a view backed by the larger list.
    if(features.size()>=5){
      features=features.subList(0,5);
    }

    return features;
  }

  /**
   * Runs 150 ms after initView; the layout animation is scheduled so that the rows animate in once
   * the adapter is set.
   */
  public void initGuide() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    guideAdapter = new FeatureGuideAdapter(this, getGuideFeatures());
    LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.z);
    mRecyclerView.setLayoutAnimation(animationController);
    mRecyclerView.setAdapter(guideAdapter);
    mRecyclerView.scheduleLayoutAnimation();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 finishes the screen whatever the result code is.
    if(requestCode == 1) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // The first back press opens the usage-access guide, with finish as its completion callback,
    // and records the flag, so later presses finish at once.
    if (PrefsStore.getInstance().getBoolean(StringDecryptor.decrypt(""), false)) {
      finish();
    } else {
      UsageAccessGuide.startGuideFlow(this, () -> {
        finish();
      }, StringDecryptor.decrypt(""));
      PrefsStore.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setImmersiveStatusBar(true);
    super.onCreate(savedInstanceState);
    // initData must run before initView, which reads the mode for the title and the suggestion
    // list.
    initData();
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    UsageAccessGuide.cancelPendingTasks();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button takes the same path as back, including the one-time guide.
    if (item.getItemId() == android.R.id.home && !PackageUtils.isActivityDestroyed(this)) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Replays on every start, so returning to the screen fires the end listener again and repeats
    // the ad check and the reveal.
    mIcYes.playAnimation();
  }

  @Override
  protected void onStop() {
    // Cancels a pending reveal timer; the next animation end after a restart creates a new one.
    if(mDisposable !=null){
      mDisposable.dispose();
    }
    super.onStop();
  }

  /**
   * The close button takes the same path as back.
   */
  @OnClick({R.id.ga})
  public void onClick(View v) {
    onBackPressed();
  }
}
