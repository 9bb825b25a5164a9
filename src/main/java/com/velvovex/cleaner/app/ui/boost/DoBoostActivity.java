/*
 * Opens the phone boost flow. onCreate reads the auto-boost and notification-alert flags from
 * string extras, registers with EventBus, and then either hosts BoostScanningFragment or, when
 * AdManager reports a recent boost, forwards to DoneResultActivity in phone-boost mode and
 * finishes. A ScanStoppedEvent, delivered on the main thread, swaps the container to
 * BoostFragment. Outside auto mode it also tracks and shows a default native ad. EventBus
 * registration is undone in onDestroy.
 */
package com.velvovex.cleaner.app.ui.boost;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.log.Logger2;
import app.promo.AdConfig;
import app.promo.AdTrackerHelper;
import app.promo.NativeAdHelper;

import com.velvovex.cleaner.BaseCleanApp;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ScanStoppedEvent;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoBoostActivity extends ToolBarActivity {
    private static final String TAG = StringDecryptor.decrypt("");

    private ActionBar actionBar;

    private boolean isAutoBoost = false;
    private boolean isNotifAlert = false;
    private boolean isPermisstionNone = false;
    /**
     * Any activity result carrying this request code closes the activity in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_GUIDE = 5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PERMISSION_GUIDE) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Transition animations are disabled on entry and again in onPause.
        overridePendingTransition(0, 0);

        setImmersiveStatusBar(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);

        Toolbar mToolbar = findViewById(R.id.a06);

        initActionBar(mToolbar, getString(R.string.au));
        // Each flag is true only when its extra exists and its string equals the expected value,
        // ignoring case.
        isAutoBoost = getIntent() != null && getIntent().hasExtra(StringDecryptor.decrypt("")) &&
                (getIntent().getStringExtra(StringDecryptor.decrypt("")).equalsIgnoreCase(StringDecryptor.decrypt("")));

        isNotifAlert = getIntent() != null && getIntent().hasExtra(StringDecryptor.decrypt("")) &&
                (getIntent().getStringExtra(StringDecryptor.decrypt("")).equalsIgnoreCase(StringDecryptor.decrypt("")));

        // Registered before any fragment is committed, so an early ScanStoppedEvent is not lost;
        // it must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(DoBoostActivity.this);

        // True only on API 26 or later when AccessibilityChecks reports the operation as not
        // allowed.
        isPermisstionNone=!AccessibilityChecks.isOpAllowed(this) && Build.VERSION.SDK_INT>=Build.VERSION_CODES.O;

        KillApFragment.Companion.setFunctionType2(StringDecryptor.decrypt(""));

        if(!AdManager.getInstance().isRecentlyBoosted()) {
            // commitAllowingStateLoss lets the swap go through even after state has been saved, at
            // the cost of the change being lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, BoostScanningFragment.newInstance(isAutoBoost)).commitAllowingStateLoss();
        }else{
            Intent intent = new Intent(this, DoneResultActivity.class);
            intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_PHONE_BOOST);
            intent.putExtra(StringDecryptor.decrypt(""), isAutoBoost);
            intent.putExtra(StringDecryptor.decrypt(""), isNotifAlert);
            intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, (getString(R.string.cv)));
            // Finishing right after the start keeps this activity off the back stack behind the
            // result screen.
            startActivitySafely(this, intent);
            finish();
        }

        if(!isAutoBoost) {
            AdTrackerHelper.INSTANCE.track(BaseCleanApp.getContext(),AdConfig.getDefault(),null);
            NativeAdHelper.showDefaultAd(DoBoostActivity.this, null);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(DoBoostActivity.this);

        super.onDestroy();
    }


    /**
     * ThreadMode.MAIN runs this on the UI thread, so the fragment transaction is legal here; it is
     * skipped while the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanStoppedEvent event) {
        Logger2.log(TAG, StringDecryptor.decrypt("") + event);
        if(!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, BoostFragment.newInstance(isAutoBoost, false)).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; the flags computed in onCreate are not re-read here.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button behaves like back unless the activity is already
                // finishing.
                if (!isFinishing()) {
                    onBackPressed();
                    return true;
                }

                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        overridePendingTransition(0, 0);
    }

    /**
     * A null intent is ignored instead of being passed to startActivity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }}
