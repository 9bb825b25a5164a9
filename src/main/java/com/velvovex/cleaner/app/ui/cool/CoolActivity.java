/*
 * Hosts the CPU cooling screen. On create it registers with EventBus and reads from the launching
 * intent whether it was opened from a notification alert. It then fires ad tracking and a default
 * native ad, sets up the toolbar, and either shows CoolFragment or goes straight to
 * DoneResultActivity, depending on AppSettings.isCoolDownDue(). While alive it receives ColorEvent
 * posts on the main thread and tints the toolbar and status bar with them, which is how the
 * fragment's colour animation reaches the activity chrome.
 */
package com.velvovex.cleaner.app.ui.cool;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.event.ColorEvent;
import app.log.Logger2;
import app.promo.AdConfig;
import app.promo.AdManager;
import app.promo.NativeAdHelper;
import bs.settings.AppSettings;

import com.velvovex.cleaner.BaseCleanApp;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.boost.KillApFragment;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoolActivity extends ToolBarActivity
{
  private static final String TAG = StringDecryptor.decrypt("");

  /**
   * Only compared in onActivityResult, where any result for this code finishes the activity,
   * whatever its resultCode.
   */
  private static final int REQUEST_CODE_PERMISSION_GUIDE = 5;
  private Toolbar toolbar;
  /**
   * Set in initData from the launching intent, read by CoolFragment through a cast of its host,
   * and forwarded to DoneResultActivity.
   */
  public boolean isNotifAlert = false;
  /**
   * Thirty minutes in milliseconds, taken from AlarmManager.INTERVAL_HALF_HOUR.
   */
  public static final long MIN_COOLER_THRESHOLD = AlarmManager.INTERVAL_HALF_HOUR;

  //==============Override methods
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    setImmersiveStatusBar(true);
    // A zero-zero pending transition suppresses the enter animation; onPause repeats it for the
    // exit.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);

    // Balanced by the unregister in onDestroy; registering the same subscriber twice makes
    // EventBus throw.
    EventBus.getDefault().register(this);

    setContentView(R.layout.a6);
    // Order matters: initData sets isNotifAlert before showCoolerView forwards it, and initView
    // assigns toolbar before any ColorEvent can tint it.
    initData();
    initView();
    showCoolerView();
  }

  @Override
  protected void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == REQUEST_CODE_PERMISSION_GUIDE) {
      finish();
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so later getIntent calls see the newest extras; initData is not
    // run again, so isNotifAlert keeps its value from onCreate.
    setIntent(intent);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The toolbar's home arrow acts like back unless the activity is already finishing, in which
    // case the superclass handles the item.
    if (item.getItemId() == android.R.id.home) {
      if (!isFinishing()) {
        onBackPressed();
        return true;
      }
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    overridePendingTransition(0, 0);
  }

  /**
   * Runs on the main thread because it touches views; CoolFragment's colour animator posts one of
   * these per animation frame.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final ColorEvent event) {
    Logger2.debug(TAG, StringDecryptor.decrypt("") + event.color);
    setStatusColor(event.color);
  }

  public static void startActivityChecked(Activity activity, Intent intent) {
    Logger.d("");
    // A null intent is ignored instead of being passed to startActivity.
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }

  //==============init views methods
  private void initData() {
    // True only when the intent carries the extra and its string value matches case-insensitively.
    isNotifAlert = getIntent() != null
        && getIntent().hasExtra(StringDecryptor.decrypt(""))
        && getIntent().getStringExtra(StringDecryptor.decrypt("")).equalsIgnoreCase(StringDecryptor.decrypt(""));

    AdManager.AdTrackerHelper.track(BaseCleanApp.getContext(), AdConfig.getDefault(), null);
    NativeAdHelper.showDefaultAd(this, null);
  }

  private void initView() {
    toolbar = findViewById(R.id.a06);
    initActionBar(toolbar, getString(R.string.av));
  }

  private void setStatusColor(int colorFrom) {
    // toolbar is null if an event arrives before initView; the status bar colour is set only on
    // API 21 and up, where Window.setStatusBarColor exists.
    if (toolbar != null) {
      toolbar.setBackgroundColor(colorFrom);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(colorFrom);
    }
  }

  private void showCoolerView() {
    // When cool-down is due the fragment runs the animation; otherwise the user goes straight to
    // the result screen in cooler mode and this activity finishes at once.
    if (AppSettings.getInstance().isCoolDownDue()) {

      // commitAllowingStateLoss avoids an exception if state was already saved, at the cost of the
      // transaction possibly being lost.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, new CoolFragment()).commitAllowingStateLoss();
    } else {
      Intent intent = new Intent(this, DoneResultActivity.class);
      intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_CPU_COOLER);
      intent.putExtra(StringDecryptor.decrypt(""), isNotifAlert);
      intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO,
          getString(R.string.fo));
      startActivityChecked(this, intent);
      finish();
    }
  }
}
