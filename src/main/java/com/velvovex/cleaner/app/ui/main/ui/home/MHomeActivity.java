package com.velvovex.cleaner.app.ui.main.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import bs.analytics.EventTracker;
import app.events.PermissionGrantedEvent;
import bs.interstitial.InterstitialManager;
import app.log.Logger2;
import app.promo.NativeAdHelper;

import butterknife.ButterKnife;

import com.velvovex.cleaner.BaseCleanApp;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.service.StayService;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.boost.DoBoostActivity;
import com.velvovex.cleaner.app.ui.cool.CoolActivity;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.permissionguide.CleanGuideActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;
import com.velvovex.cleaner.app.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.velvovex.cleaner.app.ui.saver.BatteryActivity;
import com.velvovex.cleaner.app.ui.settings.PSettingsActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.DeviceUtils2;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import org.greenrobot.eventbus.EventBus;

public class MHomeActivity extends BaseActivity {
    private static final String TAG = MHomeActivity.class.getSimpleName();
    private Handler mHandler;
    public void checkNotificationPermission() {
        if(!NotificationManagerCompat.from(BaseCleanApp.getContext()).areNotificationsEnabled()) {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.app_icon)
                    .setTitle(R.string.notification_permission_title)
                    .setMessage(R.string.notification_permission_message)
                    .setPositiveButton(R.string.notification_permission_open, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.setAction(StringDecryptor.decrypt(""));
                                intent.putExtra(StringDecryptor.decrypt(""), getPackageName());
                                intent.putExtra(StringDecryptor.decrypt(""), getApplicationInfo().uid);
                            } else {
                                //5.0以上到8.0以下
                                if (Build.VERSION.SDK_INT >= 21) {
                                    intent.setAction(StringDecryptor.decrypt(""));
                                    intent.putExtra(StringDecryptor.decrypt(""), getPackageName());
                                    intent.putExtra(StringDecryptor.decrypt(""), getApplicationInfo().uid);

                                } else if (Build.VERSION.SDK_INT == 19) {
                                    intent.setAction(StringDecryptor.decrypt(""));
                                    intent.addCategory(StringDecryptor.decrypt(""));
                                    intent.setData(Uri.parse(StringDecryptor.decrypt("") + getPackageName()));

                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (Build.VERSION.SDK_INT >= 19) {
                                        intent.setAction(StringDecryptor.decrypt(""));
                                        Uri uri = Uri.fromParts(StringDecryptor.decrypt(""), getPackageName(), null);
                                        intent.setData(uri);

                                    } else if (Build.VERSION.SDK_INT <= 18) {
                                        intent.setAction(StringDecryptor.decrypt(""));
                                        intent.setClassName(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                        intent.putExtra(StringDecryptor.decrypt(""), getPackageName());
                                    }
                                }

                            }
                            safeStartActivity(MHomeActivity.this, intent);

                        }

                        // Logs the call, then starts the activity unless the intent is null.
                        public void safeStartActivity(Activity activity, Intent intent) {
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                            if (intent == null) {
                                return;
                            }
                            activity.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.notification_permission_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else {
            StayService.startWhenIdle(this);
        }
    }
    public MHomeActivity() {
        mHandler = new Handler();
    }
    private void checkGoTo(Intent intent) {

        String goToKey = null;
        if(intent.hasExtra(StringDecryptor.decrypt(""))){
            goToKey = intent.getStringExtra(StringDecryptor.decrypt(""));
            Logger2.log(TAG, StringDecryptor.decrypt("") + goToKey);
        }
        if(TextUtils.isEmpty(goToKey)){
            return;
        }
        if (goToKey.equals(StringDecryptor.decrypt(""))) {
            intent.setClass(this, DoBoostActivity.class);
        } else if (goToKey.equals(StringDecryptor.decrypt(""))) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AccessibilityChecks.isOpAllowed(this)){
                intent.setClass(this, CleanGuideActivity.class);
                safeStartActivityForResult(this, intent, 2);
                return;
            }
            intent.setClass(this, CleanJunkActivity.class);
        } else if (goToKey.equals(StringDecryptor.decrypt(""))) {
            intent.setClass(this, CoolActivity.class);
        } else if (goToKey.equals(StringDecryptor.decrypt(""))) {
            intent.setClass(this, BatteryActivity.class);
        } else if (goToKey.equals(StringDecryptor.decrypt(""))) {
            intent.setClass(this, SafePhotoHomeActivity.class);
        } else if (goToKey.equals(StringDecryptor.decrypt(""))) {
            intent.setClass(this, PSettingsActivity.class);
        } else if (goToKey.equals(StringDecryptor.decrypt(""))) {
            if (getIntent().hasExtra(StringDecryptor.decrypt(""))){
                if (getIntent().getStringExtra(StringDecryptor.decrypt("")).equalsIgnoreCase(StringDecryptor.decrypt(""))){
                    EventTracker.logEvent(this, StringDecryptor.decrypt(""));
                }

            }
            if(!AccessibilityChecks.isNotificationListenerEnabled(this)){
                    safeStartActivityForResult(this, new Intent(this, NotifCleanGuideActivity.class), 0);
                return;
            }
            intent.setClass(this, NotificationCleanerActivity.class);
        } else if (goToKey.equals(StringDecryptor.decrypt(""))) {
            if(PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN, true)) {
                intent = new Intent(this, LockMasterAct.class);
            }else{
                intent = new Intent(this, LockDeleteSelfPasswordAct.class);
                intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } else {
            return;
        }
        safeStartActivity(this, intent);
        overridePendingTransition(R.anim.activity_enter, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        if(InterstitialManager.getInstance().shouldShowOnExit()){
            EventTracker.logEvent(this, StringDecryptor.decrypt(""));
            InterstitialManager.getInstance().showOnExit(this);
        }else{
            InterstitialManager.getInstance().exitPending = false;
            EventTracker.logEvent(this, StringDecryptor.decrypt(""));
            super.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 2 && AccessibilityChecks.isOpAllowed(this)){
            EventTracker.onUsageAccessGranted(this);
            EventTracker.logProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.logEvent(this, StringDecryptor.decrypt(""));
        statNotification();
        initViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkGoTo(intent);
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the helper
        try {
            HomePermissionHelper.onPermissionResult(MHomeActivity.this, requestCode, grantResults);
            if (permissions != null && permissions.length>0 ) {
                if (permissions[0].equals(StringDecryptor.decrypt(""))) {
                    if (grantResults != null && grantResults.length >0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            EventBus.getDefault().post(new PermissionGrantedEvent());
                        }
                    }
                }
            }
        }catch (Exception e){

        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        HomePermissionHelper.requestPermissions(MHomeActivity.this);
    }

    private void initData(){
        if (!getIntent().hasExtra(StringDecryptor.decrypt(""))) {
            if (DeviceUtils2.isSpecialVendor()) {
                checkNotificationPermission();
            }
        }
        loadHomeAds();
        initAdOnFirstTime();
    }

    private void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        switchStatusBar(getResources().getColor(R.color.home_status_bar));

        checkGoTo(getIntent());
    }

    private void loadHomeAds(){

        NativeAdHelper.showAd(MHomeActivity.this, null, StringDecryptor.decrypt(""), 4, null);


    }

    private void initAdOnFirstTime() {
        try {
            if (PreferenceHelper.getInstance().getBooleanWithDefault(StringDecryptor.decrypt(""), true)) {
                PreferenceHelper.getInstance().putBoolean(StringDecryptor.decrypt(""), false);
                NativeAdHelper.showAd(MHomeActivity.this, null, StringDecryptor.decrypt(""), 4, null);
            }
        } catch (Exception e){

        }
    }

    private void statNotification(){
        try {
            String showStr = NotificationManagerCompat.from(this).areNotificationsEnabled() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
            EventTracker.logEventWithValue(this, StringDecryptor.decrypt(""), showStr);
        } catch (Exception e){

        }
    }

    private void switchStatusBar(int switchStatusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(switchStatusBarColor);

        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call, then starts the activity for a result unless the intent is null.
    public static void safeStartActivityForResult(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void ensurePermission() {}
}
