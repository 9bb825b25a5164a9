/*
 * Runs the cooling animation and shows the CPU temperature while a BoostPresenter does its work,
 * reporting back through the BoostView callbacks. onAppScanStart starts a looping Lottie animation
 * and a red-to-blue colour animation, whose frames are broadcast as ColorEvent so CoolActivity can
 * tint its bars. onAppScanFinished hands control back to the presenter, and onBoostFinished marks
 * the work done. The result view appears only once both the colour animation has ended and the
 * work has finished, in whichever order these happen. Meanwhile, TempEvent posts from CoolManager
 * can lower the displayed temperature but never raise it.
 */
package com.velvovex.cleaner.app.ui.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.boost.contract.BoostPresenter;
import app.boost.contract.BoostView;
import app.event.ColorEvent;
import app.log.Logger2;
import app.boost.presenter2.ResultPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.boost.KillApFragment;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.TemperatureUtils;
import com.tool.power.sweep.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoolFragment extends Fragment implements BoostView {
  public static final String TAG = CoolFragment.class.getSimpleName();

  private BoostPresenter mPresenter;
  private ViewGroup content_container;
  private LottieAnimationView anim_fg;
  private TextView coolingInfo;

  private static final long COOL_DOWN_ANIM_DURATION = 4000L;

  /**
   * Both are seeded from CoolManager in initData; currentCpuTemp only decreases afterwards.
   */
  public float startCpuTemp, currentCpuTemp;
  private int colorRed, colorBlue;
  private View tempInfoContainer;


  /**
   * These two flags gate showResult: each completion handler sets its own flag and calls
   * showResult only if the other flag is already set.
   */
  private boolean isAnimCompleteOneLoop = false;
  private boolean isCleanFinished = false;

  public boolean isNotifAlert() {
    // Casts the host, so this throws if the fragment is detached or hosted by a different
    // activity.
    return ((CoolActivity) getActivity()).isNotifAlert;
  }

  public static CoolFragment newInstance() {
    return new CoolFragment();
  }

  //==============Override methods
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Attached before initData and detached in onDestroy; onAppScanFinished uses mPresenter
    // without a null check.
    mPresenter = new ResultPresenter();
    mPresenter.attachView(this);
    initData();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.ek, container, false);

    // initData has already run in onCreate, so colorRed and currentCpuTemp are ready for the
    // initial background and text.
    initView(root);

    // The listener only removes itself on the first layout pass.
    root.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
              // removeGlobalOnLayoutListener is the older name of the same call before API 16.
              root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
          }
        });

    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (null != mPresenter) {
      mPresenter.detachView();
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    // Registration is bounded to the resumed state, so TempEvent posts are not received while
    // paused.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final TempEvent e) {
    Logger2.debug(TAG, StringDecryptor.decrypt("") + e.temp);

    // A temp of zero or below, which CoolManager posts when no reading was found, falls back to
    // getCpuTemp. Example: if the display shows 45 and an event of 0 brings 40 from getCpuTemp,
    // the display drops to 40; a later event of 42 is ignored because it is higher.
    float newTemp = e.temp > 0 ? (float) e.temp : CoolManager.getInstance().getCpuTemp();
    if (newTemp < currentCpuTemp) {
      currentCpuTemp = newTemp;
      updateTempInfo();
    }
  }

  @Override
  public void onAppScanStart() {

    // The first fromFileSync result is discarded; the second call loads the composition that is
    // actually applied.
    LottieComposition.Factory.fromFileSync(getActivity(), StringDecryptor.decrypt(""));

    LottieComposition composition = LottieComposition.Factory.fromFileSync(getActivity(), StringDecryptor.decrypt(""));

    if (anim_fg != null) {
      // A null composition leaves the view as it was; the repeat count is infinite, so only
      // showResult stops the loop.
      if (composition != null) anim_fg.setComposition(composition);
      anim_fg.setRepeatCount(ValueAnimator.INFINITE);
    }

    final ValueAnimator colorAnimator = new ValueAnimator();
    // ArgbEvaluator interpolates each colour channel from colorRed to colorBlue over 4000 ms; at
    // 2000 ms each channel is midway between the two.
    colorAnimator.setIntValues(colorRed, colorBlue);
    colorAnimator.setEvaluator(new ArgbEvaluator());
    colorAnimator.setDuration(COOL_DOWN_ANIM_DURATION);
    colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Frames can still fire after the fragment is detached; this guard stops the ColorEvent
        // posts and view updates in that case.
        if (getActivity() != null && isAdded()) {
          int colorFrom = (int) valueAnimator.getAnimatedValue();

          EventBus.getDefault().post(new ColorEvent(colorFrom));
          if (tempInfoContainer != null) {
            tempInfoContainer.setBackgroundColor(colorFrom);
          }
        }
      }
    });

    colorAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The colour animator is not set to repeat, so one loop means its single four-second run
        // has ended.
        if (!isAnimCompleteOneLoop) {
          isAnimCompleteOneLoop = true;
        }
        if (isCleanFinished) {
          showResult();
        }
      }
    });

    if (anim_fg != null) {
     anim_fg.playAnimation();
    }
    colorAnimator.start();
  }

  @Override
  public void onAppScanFinished() {

    // Hands control back to the presenter along with the host activity; what follows is decided
    // there.
    mPresenter.onViewReady(getActivity());
  }

  @Override
  public void onBoostStart() {
    Logger2.debug(TAG, StringDecryptor.decrypt(""));
  }

  @Override
  public void onBoostFinished() {
    Logger2.debug(TAG, StringDecryptor.decrypt(""));
    // Set before the check so that, if the animation ends later, its end listener sees this flag
    // and shows the result.
    isCleanFinished = true;

    if (isAnimCompleteOneLoop) {
      showResult();
    }
  }

  //==============init views methods
  private void initData() {
    // Resources.getColor(int) is the pre-API-23 form that takes no theme.
    colorRed = getContext().getResources().getColor(R.color.i4);
    colorBlue = getContext().getResources().getColor(R.color.i3);

    // Both fields start at the same reading, so a TempEvent can only lower the displayed value
    // from here.
    startCpuTemp = currentCpuTemp = (float) CoolManager.getInstance().getCpuTemp();
  }

  private void initView(View root) {
    content_container = root.findViewById(R.id.gj);

    anim_fg = root.findViewById(R.id.cp);
    coolingInfo = root.findViewById(R.id.go);

    tempInfoContainer = root.findViewById(R.id.ze);
    if (tempInfoContainer != null) {
      tempInfoContainer.setBackgroundColor(colorRed);
    }

    updateTempInfo();
  }

  private void showResult() {
    if (PackageUtils.isActivityDestroyed(getActivity())) {
      return;
    }
    // Cancelling stops the infinite Lottie loop before the view is hidden.
    if (anim_fg != null && anim_fg.isAnimating()) {
      anim_fg.cancelAnimation();
    }
    anim_fg.setVisibility(View.GONE);
    coolingInfo.setVisibility(View.GONE);
    content_container.setVisibility(View.VISIBLE);
    // The result UI is delegated to KillApFragment in cooler mode, inside the child fragment
    // manager.
    KillApFragment.Companion.showFragment(getChildFragmentManager(), KillApFragment.FUNCTION_COOLER);
  }

  private void updateTempInfo(){
    Context c = getContext();
    // Once the work has finished, the temperature text stops changing; without a context, string
    // resources can't be loaded.
    if(c == null || isCleanFinished) {
      return;
    }

    TextAppearanceSpan tempPrefixStyle = new TextAppearanceSpan(c, R.style.fd);
    TextAppearanceSpan tempValueStyle = new TextAppearanceSpan(c, R.style.fe);

    SpannableStringBuilder ssb = new SpannableStringBuilder();
    // Each span covers exactly the piece just appended; INCLUSIVE_EXCLUSIVE means text inserted at
    // a span's start also takes its style.
    int startIndex1 = ssb.length();

    ssb.append(c.getString(R.string.fp));
    ssb.setSpan(tempPrefixStyle, startIndex1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    // With no positive temperature only the prefix is shown, instead of printing zero.
    if(currentCpuTemp > 0) {
      int startIndex2 = ssb.length();
      ssb.append(TemperatureUtils.formatTemperature(c, currentCpuTemp, false));
      ssb.setSpan(tempValueStyle, startIndex2, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    coolingInfo.setText(ssb);
  }
}
