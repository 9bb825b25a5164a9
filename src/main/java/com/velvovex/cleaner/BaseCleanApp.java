package com.velvovex.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import bs.log.AdLogger;
import app.ads.AdManager;
import app.remoteconfig.FirebaseHelper;
import app.remoteconfig.Config;
import bs.daemon.DaemonHelper;
import bs.deferred.DeferredInitializer;
import applock.manager.LockStateManager;
import app.log.Logger2;
import bs.notification.NotificationCleanerManager;
import bs.promo.PromoLifecycle;
import app.promo.PromoScheduler;
import bs.startup.StartupTask;
import bs.stats.AttributionHelper;
import bs.stats.StatsReporter;
import app.thread.ThreadManager;
import bs.work.WorkScheduler;
import bs.autolock.AutoLockScheduler;

import com.ad.report.TCUtil;
import com.android.newscene.helper.ConfigStore;
import com.android.newscene.helper.ModuleInitializer;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.velvovex.cleaner.app.service.CFNService;
import com.velvovex.cleaner.app.service.StayService;
import com.velvovex.cleaner.app.ui.applock.gui.LockSettingAct;
import com.velvovex.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.velvovex.cleaner.app.ui.cool.CoolManager;
import com.velvovex.cleaner.app.ui.saver.RemindHelper;
import com.velvovex.cleaner.app.ui.splash.SplashActivity;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.utils.AppConfig;
import com.velvovex.cleaner.utils.AssetUtils;
import com.velvovex.cleaner.utils.ClipboardMonitor;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.Date;
import java.util.Map;

import org.litepal.LitePalApplication;

public class BaseCleanApp extends LitePalApplication {
    private static final String TAG = BaseCleanApp.class.getSimpleName();

    private static Context appContext;

    static {
        // Results are unused
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    static String getTag() {
        return TAG;
    }

    public static Context getContext() {
        return appContext;
    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager manager = getApplicationContext().getSystemService(ActivityManager.class);
            if (manager != null) {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                    }
                }
            }
        } catch (Exception e) {
        }
        return processName;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (RuntimeException e) {
        }
        DaemonHelper.start(this, CFNService.class);

        android.support.multidex.MultiDex.install(this);
    }

    private void initLibraries() {
        Logger2.info(TAG, StringDecryptor.decrypt(""));

        LockStateManager.getInstance(this);
        new StartupTask().run(this);
        AutoLockScheduler.setLockDelay(PreferenceHelper.getInstance().getLong(LockSettingAct.KEY_LOCK_DELAY, 0L));
        AutoLockScheduler.setLockEnabled(PreferenceHelper.getInstance().getBooleanWithDefault(LockSettingAct.KEY_LOCK_DELAY_ON, false));
        if (PreferenceHelper.getInstance().getBooleanWithDefault(StringDecryptor.decrypt(""), false)) {
            WorkScheduler.schedule(LockLockMasterWorker.class);
        }
    }

    private void initPlaceholder() {

    }

    public void initSettings() {
        AdManager.getInstance().refreshSettings();
    }

    private void initTaskQueue() {
        ThreadManager.execute(() -> NotificationCleanerManager.getInstance(BaseCleanApp.this).loadNotifications());
    }

    private void initStats() {
        Config.init(this);
    }

    public boolean isMainProcess() {
        try {
            return getApplicationContext().getPackageName().equals(
                    getCurrentProcessName());
        } catch (Exception ex) {

            return false;
        }
    }

    private void initAdSdk() {
        ModuleInitializer.INSTANCE.init(this, new ConfigStore() {
            public void log(@NonNull String msg) {
                AdLogger.log(AdLogger.DEFAULT_TAG, msg);
            }

            public void logEvent(@NonNull String name, @NonNull String message) {
                StatsReporter.logEvent(appContext, name, message);
            }

            @Override
            public float getThreshold() {
                return CoolManager.getInstance().getCpuTemp();
            }

            @NonNull
            @Override
            public Class<?> getTargetClass() {
                return SplashActivity.class;
            }

            @Override
            public void notifyStart(@NonNull Context context) {
                AppConfig.setup(context);
            }

            @Override
            public boolean getBoolean(@NonNull String name, boolean defValue) {
                return Config.getBooleanWithDefault(name, defValue);
            }

            public void logSimpleEvent(@NonNull String name) {
                StatsReporter.logSimpleEvent(appContext, name);
            }

            @Override
            public String getString(String name) {
                return Config.getRawValue(name);
            }

            @Override
            public void putString(@NonNull String key, @NonNull String value) {
            }

            @Override
            public void removeValue(@NonNull String value) {
            }

            @Override
            public void clearKey(@NonNull String value) {
            }
        });
    }

    private void initAppsFlyer() {
        long nowStart = new Date().getTime();
        String channel = AssetUtils.readAssetAsString(this, StringDecryptor.decrypt(""));
        AppsFlyerLib.getInstance().setDebugLog(TextUtils.equals(channel, StringDecryptor.decrypt("")));
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                return;
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                if (Log.isLoggable(getTag(), Log.VERBOSE)) {
                    Log.v(getTag(), StringDecryptor.decrypt("") + errorMessage);
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                if (Log.isLoggable(getTag(), Log.VERBOSE)) {
                    Log.v(getTag(), StringDecryptor.decrypt("") + errorMessage);
                }
                AdManager.getInstance().setConversionHandled(true);
            }

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                try {
                    AdManager mgr = AdManager.getInstance();
                    mgr.setConversionHandled(true);
                    boolean containMediaSrc = conversionData.containsKey(StringDecryptor.decrypt(""));
                    boolean containCamPgn = conversionData.containsKey(StringDecryptor.decrypt(""));
                    String mediaSrc = null;
                    String campaign = null;
                    if (containMediaSrc) {
                        mediaSrc = (String) conversionData.get(StringDecryptor.decrypt(""));

                        if (Log.isLoggable(getTag(), Log.VERBOSE)) {
                            Log.v(getTag(), StringDecryptor.decrypt("")
                                    + mediaSrc);
                        }

                        if (!AdManager.getInstance().getBoolean(StringDecryptor.decrypt("")) && Config.isIdReportEnabled()) {
                            String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext);
                            String openUDID = OpenUDIDClient.getOpenUDID(appContext);
                            AdLogger.log(AdLogger.DEFAULT_TAG, StringDecryptor.decrypt("") + appsFlyerUID + StringDecryptor.decrypt("") + openUDID);
                            FirebaseHelper.Analytics.setUserProperty(StringDecryptor.decrypt(""), appsFlyerUID);
                            FirebaseHelper.Analytics.setUserProperty(StringDecryptor.decrypt(""), openUDID);
                            AdManager.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
                        }

                    }

                    if (containCamPgn) {
                        campaign = (String) conversionData.get(StringDecryptor.decrypt(""));
                        if (Log.isLoggable(getTag(), Log.VERBOSE)) {
                            Log.v(getTag(), StringDecryptor.decrypt("")
                                    + campaign);
                        }
                        mgr.setCampaign(campaign);
                    }

                    if (!TextUtils.isEmpty(mediaSrc) && !mgr.getBoolean(StringDecryptor.decrypt(""))) {
                        mgr.putBoolean(StringDecryptor.decrypt(""), true);
                        StatsReporter.logEvent(appContext, StringDecryptor.decrypt(""), mediaSrc);
                    }
                    if (!TextUtils.isEmpty(campaign) && !mgr.getBoolean(StringDecryptor.decrypt(""))) {
                        mgr.putBoolean(StringDecryptor.decrypt(""), true);
                        StatsReporter.logEvent(appContext, StringDecryptor.decrypt(""), campaign);
                    }
                } catch (Exception e) {
                }
            }
        };
        if (!AdManager.getInstance().isConversionHandled()) {
            AppsFlyerLib.getInstance().registerConversionListener(
                    this.getApplicationContext(), conversionListener);
        }
        AttributionHelper.init(this);
        AppsFlyerLib.getInstance().init(
                StringDecryptor.decrypt(""), conversionListener,
                this.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, StringDecryptor.decrypt("") + (new Date().getTime() - nowStart));
        }
    }



    @Override
    public void onCreate() {
        long nowStart = new Date().getTime();
        super.onCreate();
        StatsReporter.attach(this);
        if (!isMainProcess()) {
            return;
        }
        Logger2.enabled = false;
        appContext = this.getApplicationContext();

        StatsReporter.init(this);
        StatsReporter.initContext(appContext);

        PreferenceHelper.getInstance().init(this);
        AdManager.getInstance().init(this);
        ClipboardMonitor.init(this);

        Log.d(TAG, StringDecryptor.decrypt("") + (new Date().getTime() - nowStart));

        PromoScheduler.INSTANCE.init(this);

        initAppsFlyer();
        initStats();
        ThreadManager.create();


        CoolManager.getInstance().attachContext(this);
        CoolManager.getInstance().startMonitoring();
        StayService.startWhenIdle(BaseCleanApp.appContext);


        initLibraries();


        MemoryManager.INSTANCE.init(this);
        MemoryManager.ALT_INSTANCE.init(this);

        RemindHelper.getInstance().init(this);
        initTaskQueue();

        initPlaceholder();

        initSettings();
        initAdSdk();

        TCUtil.init(this);

        DeferredInitializer.init(this);
        registerActivityLifecycleCallbacks(new PromoLifecycle.PromoLifecycleCallbacks());
        long callbackTime = new Date().getTime();
        Log.d(TAG, StringDecryptor.decrypt("") + (callbackTime - nowStart));
    }

}
