/*
 * Builds the settings list from an XML resource, backed by a named SharedPreferences file, and
 * reacts to changes in it. onResume makes the shake boost switch and the shake level list's
 * visibility match AdManager's flag, then registers this fragment as a change listener. onPause
 * unregisters it, so onSharedPreferenceChanged runs only between those two calls. Taps on two keys
 * open AboutUsActivity or NotificationRemindActivity through startActivityLogged. Dividers are
 * forced to be transparent with zero height.
 */
package com.velvovex.cleaner.app.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import app.ads.AdManager;
import bs.analytics.EventTracker;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.widgets.preference.ShakeLevelListPreference;
import com.velvovex.cleaner.notification.NotificationRemindActivity;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = StringDecryptor.decrypt("");

  private static final String KEY_SMART_LOCK = StringDecryptor.decrypt("");
  private static final String KEY_ENABLE_CREATE_SHORTCUT = StringDecryptor.decrypt("");
  private static final String KEY_NOTIFICATION_CLEANER = StringDecryptor.decrypt("");

  /**
   * Each of these two keys is a decrypted prefix joined to a fixed suffix; onResume and
   * onSharedPreferenceChanged look up preferences by these exact strings.
   */
  private static final String KEY_SHAKE_BOOST = StringDecryptor.decrypt("") + "shake_boost";
  private static final String KEY_SHAKE_LEVEL = StringDecryptor.decrypt("") + "shake_level";

  private static int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 101;
  private static int RESULT_ACTION_OVERLAY_ACCESS_SETTINGS = 102;
  private boolean doEventChange = false;
  private boolean doUsageChange = false;
  private Toast mToast;
  private AdManager settingHelper;

  private Handler mHandler = new Handler(Looper.myLooper()) {
    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0:
          if (getActivity() != null) {
          }
          break;
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreatePreferences(Bundle bundle, String s) {
    // This is set before addPreferencesFromResource so the inflated preferences read and write the
    // named file rather than the default one.
    getPreferenceManager().setSharedPreferencesName(StringDecryptor.decrypt(""));
    addPreferencesFromResource(R.xml.f);
    settingHelper = AdManager.getInstance();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (view != null) {
      // Gives the list's root view an opaque white background (ARGB 0xFFFFFFFF).
      view.setBackgroundColor(0xFFFFFFFF);
      return view;
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // This pairs with the registration at the end of onResume.
    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference) {
    String key = preference.getKey();
    // A preference with no key falls straight through to the default handling.
    if (key != null) {
      if (key.equals(StringDecryptor.decrypt(""))) {
        startActivityLogged(this, new Intent(getActivity(), AboutUsActivity.class));
        // Returning true marks the click as handled, so the superclass does not process it as
        // well.
        return true;
      } else if (key.equals(StringDecryptor.decrypt(""))) {
        startActivityLogged(this, new Intent(getActivity(), NotificationRemindActivity.class));
        return true;
      }
    }
    return super.onPreferenceTreeClick(preference);
  }

  @Override
  public void onResume() {
    super.onResume();

    // AdManager's flag wins: on every resume the switch is set to isShakeBoostEnabled, and the
    // level list is shown only while that flag is true. Either lookup may return null, and the
    // checks allow for that.
    AdManager settingManger = AdManager.getInstance();
    if (settingManger != null) {
      ListPreference currentLevelListPreference = (ListPreference) getPreferenceManager().findPreference(KEY_SHAKE_LEVEL);
      SwitchPreferenceCompat shakeBoostPreference = (SwitchPreferenceCompat) getPreferenceManager().findPreference(KEY_SHAKE_BOOST);
      if (settingManger.isShakeBoostEnabled()) {
        if (shakeBoostPreference != null) shakeBoostPreference.setChecked(true);
        if (currentLevelListPreference != null) {
          currentLevelListPreference.setVisible(true);
        }
      } else {
        if (shakeBoostPreference != null) shakeBoostPreference.setChecked(false);
        if (currentLevelListPreference != null) {
          currentLevelListPreference.setVisible(false);
        }
      }
    }

    // The listener is registered after the sync above, so values the sync writes through
    // setChecked do not reach onSharedPreferenceChanged.
    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    // The shake keys are compared ignoring case, while the final check below uses exact equals.
    if (key.equalsIgnoreCase(KEY_SHAKE_BOOST)) {
      // A missing value reads as false, which hides the level list and calls EventTracker.stop.
      boolean preferenceHashMap = sharedPreferences.getBoolean(key, false);

      ShakeLevelListPreference levelListPreference = (ShakeLevelListPreference) getPreferenceManager().findPreference(KEY_SHAKE_LEVEL);
      if (levelListPreference != null) {
        levelListPreference.setVisible(preferenceHashMap);
      }

      if (!preferenceHashMap) {
        EventTracker.stop(getContext());
      }
    } else if (key.equalsIgnoreCase(KEY_SHAKE_LEVEL)) {
      ShakeLevelListPreference levelListPreference = (ShakeLevelListPreference) getPreferenceManager().findPreference(KEY_SHAKE_LEVEL);

      // This defaults to 1 when the stored value does not parse as an integer. The result indexes
      // the string array R.array.f; for example, a stored "2" passes the array's third entry to
      // setCurrentValue.
      int value = 1;
      try {
        value = Integer.parseInt(levelListPreference.getValue());
      } catch (Exception e) {
      }

      if (getResources() != null) {
        levelListPreference.setCurrentValue(getResources().getStringArray(R.array.f)[value]);
      }
    } else if (key.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
      // For this key, EventTracker records a decrypted event name, and AdManager stores the
      // current time in milliseconds since the epoch under a decrypted name.
      EventTracker.track(getContext(), StringDecryptor.decrypt(""));
      AdManager.getInstance().setLastTime(StringDecryptor.decrypt(""), new Date().getTime());
    }

    // This check runs for every key, separately from the branches above, so a key handled there
    // can also cause a SettingsChangedEvent to be posted.
    if (key.equals(StringDecryptor.decrypt(""))) {
      EventBus.getDefault().post(new SettingsChangedEvent());
    }
  }

  @Override
  public void setDivider(Drawable divider) {
    // The given drawable is ignored and a transparent one is always passed instead, so no divider
    // is visible.
    super.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));
  }

  @Override
  public void setDividerHeight(int height) {
    // Any requested height is likewise replaced with 0.
    super.setDividerHeight(0);
  }

  // Logs the launch and ignores a null intent.
  public static void startActivityLogged(Fragment fragment, Intent intent) {
    Logger.d("");
    if (intent == null) {
      return;
    }
    // The launch goes through the fragment, so the fragment must be attached to its activity at
    // this point.
    fragment.startActivity(intent);
  }
}
