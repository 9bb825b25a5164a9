/*
 * Drives a two-color transition and decides from a score when a prompt is due. animateColors runs
 * two parallel 1000 ms ARGB animations and posts every intermediate pair of colors on the default
 * EventBus as a ColorChangeEvent. Both palettes must be assigned, with at least two entries each,
 * before it runs.
 */
package com.velvovex.cleaner.app.ui.boost;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;

import bs.event.ColorChangeEvent;
import bs.settings.AppSettings;

import com.velvovex.cleaner.StringDecryptor;

import org.greenrobot.eventbus.EventBus;

public class ScoreColorAnimator {

  private static ScoreColorAnimator instance;

  private int firstColor;
  private int secondColor;

  private Context context;

  static {
    StringDecryptor.decrypt("");
  }

  public static ScoreColorAnimator getInstance() {
    if (instance == null) {
      instance = new ScoreColorAnimator();
    }
    return instance;
  }
  @SuppressLint("Recycle")
  public void animateColors() {
    // Runs only while state is 1; each animator goes from palette index 1 to index 0, and state is
    // reset to 0 at the end, so a repeated call does nothing.
    if (state == 1) {
      if(firstAnimator!=null){
        firstAnimator.cancel();
      }
      firstAnimator = ValueAnimator.
              ofObject(new ArgbEvaluator(), firstPalette[state], firstPalette[0]);
      firstAnimator.setDuration(1000);
      firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          firstColor = (Integer) animation.getAnimatedValue();
          // An update from either animator posts both current colors, so subscribers always
          // receive a complete pair.
          EventBus.getDefault().post(new ColorChangeEvent(firstColor, secondColor));
        }
      });
      firstAnimator.start();
      if(secondAnimator !=null){
        secondAnimator.cancel();
      }
      // The end color is read through getInstance(), which is this object's palette only when the
      // method is called on the shared instance.
      secondAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), secondPalette[state], getInstance().secondPalette[0]);
      secondAnimator.setDuration(1000);
      secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          secondColor = (Integer) animation.getAnimatedValue();
          EventBus.getDefault().post(new ColorChangeEvent(firstColor, secondColor));
        }
      });
      secondAnimator.start();
      state = 0;
    }
  }

  private ValueAnimator firstAnimator;
  private ValueAnimator secondAnimator;

  public int[] firstPalette;
  public int[] secondPalette;

  private int state;

  public boolean shouldPrompt(int score) {
    if (context == null) {
      return false;
    }

    AppSettings settings = AppSettings.getInstance();
    if (settings == null) {
      return false;
    }

    // True only for a score of at least 70 when more than 300000 ms (five minutes) have passed
    // since the last prompt; for example, a score of 80 with the last prompt six minutes ago
    // passes, and a score of 69 never does.
    return score >= 70 && System.currentTimeMillis() - settings.getLastPromptTime() > 300000;
  }
}
