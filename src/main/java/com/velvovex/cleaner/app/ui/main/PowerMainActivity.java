package com.velvovex.cleaner.app.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.events.PermissionGrantedEvent;
import bs.interstitial.InterstitialManager;
import bs.log.AdLogger;
import app.promo.NativeAdHelper;
import app.remoteconfig.Config;
import bs.analytics.EventTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.BaseCleanApp;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.service.StayService;
import com.velvovex.cleaner.app.ui.mitarex.activity.MitaRexActivity;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.UsageAccessGuide;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.boost.DoBoostActivity;
import com.velvovex.cleaner.app.ui.cool.CoolActivity;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.velvovex.cleaner.app.ui.main.view.BottomNavigationBar;
import com.velvovex.cleaner.app.ui.main.view.HomeSettingsFragment;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.permissionguide.CleanGuideActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;
import com.velvovex.cleaner.app.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.velvovex.cleaner.app.ui.saver.BatteryActivity;
import com.velvovex.cleaner.app.ui.security.SecurityActivity;
import com.velvovex.cleaner.app.ui.settings.PSettingsActivity;
import com.velvovex.cleaner.app.ui.similarphoto.SimilarActivity;
import com.velvovex.cleaner.app.ui.widgets.RateUs;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.velvovex.cleaner.view.HomeFragment;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PowerMainActivity extends BaseActivity implements DrawerLayout.DrawerListener {

    // CODES
    private static final int RESULT_ACTION_NOTIFICATION_PERMISSION = 26505;

    private static final String TAG = PowerMainActivity.class.getSimpleName();

    private static final String SELECTED_ITEM = StringDecryptor.decrypt("");

    private static final int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1;

    private long firstPressedTime;

    @BindView(R.id.a2o)
    ViewPager viewPager;

    @BindView(R.id.ec)
    BottomNavigationBar bottomNavigationBar;

    @Override
    protected void onStart() {
        super.onStart();
        PowerMainActivityPermissions.requestPermissionsOrEnsure(this);
    }

    public void ensurePermission() {

    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            PowerMainActivityPermissions.onPermissionResult(this, requestCode, grantResults);
            if (permissions != null && permissions.length > 0) {
                String permission = permissions[0];
                if (permission.equals(StringDecryptor.decrypt(""))) {
                    if (grantResults != null && grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        EventBus.getDefault().post(new PermissionGrantedEvent());
                    }
                }
            }
        } catch (Exception e) {
            // EMPTY
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);

        super.onCreate(savedInstanceState);

        EventTracker.logEvent(this, StringDecryptor.decrypt(""));
        statNotification();
        initViews(savedInstanceState);
        initData();
    }

    private void initData() {
        if (!getIntent().hasExtra(StringDecryptor.decrypt(""))) {
            checkNotificationPermission();
        }

        initAdOnFirstTime();

        UsageAccessGuide.sendGuideNotification(getApplicationContext(), StringDecryptor.decrypt(""));
    }

    private void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ah);
        ButterKnife.bind(this);

        bottomNavigationBar.setVisibility(View.VISIBLE);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return HomeFragment.newInstance();
                }
                if (i == 1) {
                    return HomeSettingsFragment.newInstance();
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.setOffscreenPageLimit(2);

        bottomNavigationBar.setupItems(new int[]{R.string.lr, R.string.ls},
                new int[]{R.drawable.ni, R.drawable.nk},
                new int[]{R.drawable.nj, R.drawable.nl},
                new boolean[]{false, !AdManager.getInstance().isSettingsTabVisited(), false});
        viewPager.addOnPageChangeListener(bottomNavigationBar);
        if (!AdManager.getInstance().isSettingsTabVisited()) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Empty function
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 1) {
                        AdManager.getInstance().setSettingsTabVisited(true);
                        bottomNavigationBar.setRedDotVisibility(position, false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Empty function
                }
            });
        }
        bottomNavigationBar.setOnItemSelectedListener(new BottomNavigationBar.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, true);
                }
            }
        });
        if (savedInstanceState != null) {
            int selectedItem = savedInstanceState.getInt(SELECTED_ITEM, 0);
            bottomNavigationBar.setSelectedItem(selectedItem);
        } else {
            checkSplashInterstitial(getIntent());
        }
    }

    private void initAdOnFirstTime() {
        try {
            if (PreferenceHelper.getInstance().getBooleanWithDefault(StringDecryptor.decrypt(""), true)) {
                PreferenceHelper.getInstance().putBoolean(StringDecryptor.decrypt(""), false);
                NativeAdHelper.showAd(this, null,  StringDecryptor.decrypt(""), 4, null);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SELECTED_ITEM, bottomNavigationBar.getSelectedItemIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    private void switchCleanStatusColor(int currentSelectedItem) {
        final int defaultStatusColor = getResources().getColor(R.color.du);
        int statusColor = (currentSelectedItem == 0) ? getResources().getColor(R.color.du) : defaultStatusColor;
        switchStatusBar(statusColor);
    }

    private void switchStatusBar(int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    private void checkSplashInterstitial(Intent intent) {
        checkGoTo(intent);
    }

    private void checkGoTo(Intent intent) {
        String goTo = null;
        if (!intent.hasExtra(StringDecryptor.decrypt(""))) {
        } else {
            goTo = intent.getStringExtra(StringDecryptor.decrypt(""));
            AdLogger.info(AdLogger.TAG_MAIN, StringDecryptor.decrypt("") + goTo);
        }
        if (TextUtils.isEmpty(goTo)) {
            return;
        }
        Class klasGoTo = null;
        if (goTo.equals(StringDecryptor.decrypt(""))) {
            // The lock screens are opened with a fresh intent
            intent = new Intent();
            if (PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN, true)) {
                klasGoTo = LockMasterAct.class;
            } else {
                klasGoTo = LockDeleteSelfPasswordAct.class;
                intent.putExtra(StringDecryptor.decrypt(""),  StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""),  StringDecryptor.decrypt(""));
            }
        } else if (goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = DoBoostActivity.class;
        } else if (goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = PSettingsActivity.class;
        } else if (goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = SimilarActivity.class;
        } else if (goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = CleanJunkActivity.class;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            if (!AccessibilityChecks.isOpAllowed(this)) {
                intent.setClass(this, CleanGuideActivity.class);
                startActivityForResultChecked(this, intent, 2);
                return;
            }
        } else if (goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = BatteryActivity.class;
        } else if (goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = SafePhotoHomeActivity.class;
        } else if (goTo.equals(StringDecryptor.decrypt(""))) {
            if (getIntent().hasExtra(StringDecryptor.decrypt("")) && getIntent().getStringExtra(StringDecryptor.decrypt("")).equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                EventTracker.logEvent(this, StringDecryptor.decrypt(""));
            }
            if (!AccessibilityChecks.isNotificationListenerEnabled(this)) {
                Intent intentNotificationAccessGuide = new Intent(this, NotifCleanGuideActivity.class);
                startActivityForResultChecked(this, intentNotificationAccessGuide, 0);
                return;
            }
            klasGoTo = NotificationCleanerActivity.class;
        } else if (goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = SecurityActivity.class;
        } else if (goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))
                || goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = MitaRexActivity.class;
            intent.putExtra(StringDecryptor.decrypt(""), goTo);
        } else if (goTo.equals(StringDecryptor.decrypt(""))) {
            klasGoTo = CoolActivity.class;
        }
        if (klasGoTo != null) {
            intent.setClass(this, klasGoTo);
            startActivityChecked(this, intent);
            overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PreferenceHelper.getInstance().getBooleanWithDefault(StringDecryptor.decrypt(""), false) && (!AdManager.getInstance().hasRated()) && (AdManager.getInstance().getRateUsCounter() >= Config.getRateUsThreshold())) {
            AdManager.getInstance().onRateUsShown();
            RateUs rateUs = RateUs.newInstance();
            rateUs.show(getSupportFragmentManager(), StringDecryptor.decrypt(""));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        checkSplashInterstitial(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            // Back from the usage access guide
            if (AccessibilityChecks.isOpAllowed(this)) {
                EventTracker.onUsageAccessGranted(this);
                EventTracker.logUserProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } else if (requestCode == RESULT_ACTION_NOTIFICATION_PERMISSION) {
            boolean isEnabled = NotificationManagerCompat.from(BaseCleanApp.getContext()).areNotificationsEnabled();
            EventTracker.logEventWithParams(this, StringDecryptor.decrypt(""), getDeviceInfo(isEnabled));
        }
    }

    @Override
    public void onBackPressed() {
        if (bottomNavigationBar != null && bottomNavigationBar.getSelectedItemIndex() != 0) {
            bottomNavigationBar.setSelectedItem(0);
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (InterstitialManager.getInstance().isAdReady()) {
            EventTracker.logEvent(this, StringDecryptor.decrypt(""));
            InterstitialManager.getInstance().showAd(this);
        } else {
            InterstitialManager.getInstance().showPending = false;
            EventTracker.logEvent(this, StringDecryptor.decrypt(""));
            super.finish();
        }
    }

    private HashMap getDeviceInfo(boolean isEnabled) {
        HashMap map = new HashMap();
        map.put(StringDecryptor.decrypt(""), Build.MANUFACTURER);
        map.put(StringDecryptor.decrypt(""), "" + isEnabled);
        return map;
    }

    private void statNotification() {
        try {
            if (!AdManager.getInstance().getBoolean(StringDecryptor.decrypt(""))) {
                AdManager.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
                boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
                EventTracker.logEventWithParams(this, StringDecryptor.decrypt(""), getDeviceInfo(isEnabled));
            }
        } catch (Exception e) {
        }
    }

    public void checkNotificationPermission() {
        if (!NotificationManagerCompat.from(BaseCleanApp.getContext()).areNotificationsEnabled()) {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.a4)
                    .setTitle(R.string.tf)
                    .setMessage(R.string.t7)
                    .setPositiveButton(R.string.t8, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventTracker.logEventWithParams(PowerMainActivity.this, StringDecryptor.decrypt(""), getDeviceInfo(false));
                        Intent intent = new Intent();
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 26) {
                            intent.setAction(StringDecryptor.decrypt(""));
                            intent.putExtra(StringDecryptor.decrypt(""), getPackageName());
                            intent.putExtra(StringDecryptor.decrypt(""), getApplicationInfo().uid);
                        } else if (sdk >= 21) {
                            intent.setAction(StringDecryptor.decrypt(""));
                            intent.putExtra(StringDecryptor.decrypt(""), getPackageName());
                            intent.putExtra(StringDecryptor.decrypt(""), getApplicationInfo().uid);
                        } else if (sdk == 19) {
                            intent.setAction(StringDecryptor.decrypt(""));
                            intent.addCategory(StringDecryptor.decrypt(""));
                            intent.setData(Uri.parse(StringDecryptor.decrypt("") + getPackageName()));
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                intent.setAction(StringDecryptor.decrypt(""));
                                Uri uri = Uri.fromParts(StringDecryptor.decrypt(""), getPackageName(), null);
                                intent.setData(uri);
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                intent.setAction(StringDecryptor.decrypt(""));
                                intent.setClassName(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                intent.putExtra(StringDecryptor.decrypt(""), getPackageName());
                            }
                        }
                        startActivityForResultChecked(PowerMainActivity.this, intent, RESULT_ACTION_NOTIFICATION_PERMISSION);
                    }
                })
                        .setNegativeButton(R.string.t6, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventTracker.logEventWithParams(PowerMainActivity.this, StringDecryptor.decrypt(""), getDeviceInfo(false));
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
            if (!AdManager.getInstance().getBoolean(StringDecryptor.decrypt(""))) {
                AdManager.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
                EventTracker.logEventWithParams(this, StringDecryptor.decrypt(""), getDeviceInfo(false));
            }
        } else {
            StayService.startWhenIdle(PowerMainActivity.this);
        }
    }

    // Logs the call and skips a null intent
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call and skips a null intent
    public static void startActivityForResultChecked(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
