package app.ads.data;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import ads.banner.AdRecordCache;
import ads.banner.AdStore;
import ads.banner.BannerAdManager;
import ads.banner.ConfigCache;
import bs.config.AdConfig;
import bs.config.AdConfigSource;
import ads.listener.AdGlobalCallback;
import bs.listener.AdListener2;
import ads.listener.AdShowListener;
import bs.log.AdLogger;
import app.config.ConfigRepository;

import com.mp.md.simple.StringDecoder;
import com.simple.mpsdk.adloader.AppLovinAdLoader;

/**
 * 广告管理器
 * 单例模式，管理所有广告相关的操作
 */
public class AdManager {

    private static AdManager instance;
    public final static String LOG_TAG;
    public final static String SDK_TAG;
    public final static String MEDIATION_TAG;
    private WeakReference<Activity> currentActivity;
    private AdShowListener globalListener;
    private AdGlobalCallback globalCallback;
    private Map<String, BannerAdManager> adInstances = new HashMap<String, BannerAdManager>();
    private Context appContext;

    static {
        // 其余解码结果未使用
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        LOG_TAG = StringDecoder.decode("");
        SDK_TAG = StringDecoder.decode("");
        MEDIATION_TAG = StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 私有构造函数
     */
    private AdManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 初始化广告管理器
     */
    private static void initialize (Context context) {
        synchronized (AdManager.class) {
            if (instance == null) {
                instance = new AdManager(context);
            }
        }
    }

    /**
     * 创建广告实例
     */
    private BannerAdManager createAdInstance(String placement, AdConfig slot) {
        ConfigRepository repository = ConfigRepository.getInstance(appContext);
        AdConfigSource config = repository.getConfigSource();
        boolean useCloudConfig;
        if (config != null && slot == null) {
            slot = config.getAdConfig(placement);
            useCloudConfig = false;
        } else {
            useCloudConfig = true;
        }

        String logTag = StringDecoder.decode("");
        AdLogger.info(logTag, StringDecoder.decode("") + placement + StringDecoder.decode("") + slot);

        BannerAdManager instance;

        if (slot != null) {
            instance = new BannerAdManager(appContext);
            instance.setAdSlot(slot);
            instance.init();
        } else {
            instance = null;
        }

        AdLogger.info(logTag, StringDecoder.decode("") + placement + StringDecoder.decode("") + useCloudConfig);

        return instance;
    }

    /**
     * 获取 AdManager
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            initialize(context);
        }

        AdManager m = instance;

        if (m != null && context instanceof Activity) {
            m.trackActivity((Activity) context);
        }

        return instance;
    }

    /**
     * 查找广告实例
     */
    private BannerAdManager findAdInstance(String sessionId) {
        return resolveAdInstance(sessionId, false);
    }

    /**
     * 解析广告实例 getOrCreate
     */
    private BannerAdManager resolveAdInstance(String sessionId, boolean cached) {
        String tag = StringDecoder.decode("");
        AdLogger.debug(tag, StringDecoder.decode("") + cached);

        ConfigCache configCache = ConfigCache.getInstance(appContext);
        String resolvedSessionId = configCache.resolveKey(sessionId, cached);
        AdLogger.info(tag, StringDecoder.decode("") + resolvedSessionId + StringDecoder.decode("") + resolvedSessionId);

        boolean inValid = !TextUtils.equals(sessionId, resolvedSessionId);
        if (inValid && adInstances.containsKey(sessionId) && !adInstances.containsKey(resolvedSessionId)) {
            adInstances.put(resolvedSessionId, adInstances.get(sessionId));
        }

        BannerAdManager instance = adInstances.get(resolvedSessionId);
        if (!cached) {
            return instance;
        }
        ConfigRepository repository = ConfigRepository.getInstance(appContext);
        AdConfig newSlot = repository.getAdConfig(resolvedSessionId);

        if (instance == null || instance.isSlotChanged(newSlot)) {
            instance = createAdInstance(resolvedSessionId, newSlot);
            if (instance != null) {
                adInstances.put(resolvedSessionId, instance);
                if (inValid && !adInstances.containsKey(sessionId)) {
                    adInstances.put(sessionId, instance);
                }
            }
        }

        return instance;
    }

    /**
     * 追踪当前 Activity
     */
    private void trackActivity(Activity activity) {
        if (activity != null) {
            currentActivity = new WeakReference<Activity>(activity);
        }
    }

    /**
     * 为指定广告位设置回调
     */
    public void setAdListener(String placement, AdListener2 callback) {
        BannerAdManager instance = resolveAdInstance(placement, false);
        if (instance != null) {
            instance.setListener(callback);
        }
    }

    /**
     * 显示横幅广告
     */
    public void showBanner(String placement, AdRequest2 config, ViewGroup container) {
        BannerAdManager instance = findAdInstance(placement);
        if (instance != null) {
            instance.attachBanner(container, config);
        }
    }

    public void releaseAd(String placement) {
        BannerAdManager instance = findAdInstance(placement);
        if (instance != null) {
            instance.onInterstitialShown();
        }
    }

    public void detachAd(String placement, ViewGroup view) {
        BannerAdManager instance = findAdInstance(placement);
        if (instance != null) {
            instance.onContainerReady(view);
        }
    }

    public AdGlobalCallback getGlobalCallback() {
        return this.globalCallback;
    }

    public AdShowListener getGlobalListener() {
        return this.globalListener;
    }

    public String getVersion() {
        return StringDecoder.decode("");
    }

    public String getConfigValue(String key) {
        ConfigRepository repository = ConfigRepository.getInstance(appContext);
        return repository.getConfigValue(key);
    }

    public void release() {
        String tag = StringDecoder.decode("");
        AdLogger.info(tag, StringDecoder.decode("") + getVersion());

        AdRecordCache.getInstance(appContext).init();
        AdStore.getInstance(appContext).init();
        ConfigRepository.getInstance(appContext).init();
        AnalyticsTracker.getInstance().reloadConfig(appContext);
        AppLovinAdLoader.initialize(appContext);
        ConfigCache.getInstance(appContext).recordFirstFetchTime();
    }

    public boolean isReady(String placement) {
        BannerAdManager instance = findAdInstance(placement);
        return instance != null && instance.isBannerReady();

    }

    /**
     * 检查插屏广告是否已加载
     */
    public boolean isLoaded(String placement) {
        BannerAdManager instance = findAdInstance(placement);
        return instance != null && instance.isInterstitialReady();

    }

    /**
     * 检查开屏广告是否已加载
     */
    public boolean isAvailable(String placement) {
        BannerAdManager instance = findAdInstance(placement);
        return instance != null && instance.isSplashReady();

    }

    public void loadAd(String placement, AdRequest2 config, AdListener2 listener) {
        BannerAdManager instance = resolveAdInstance(placement, true);
        if (instance != null) {
            instance.setListener(listener);
            instance.setAdCache(config);
        }  else if (listener != null) {
            listener.onError(placement, null);
        }
    }

    public void showAd(Activity activity, String placement) {
        showAdWithListener(activity, placement, null);
    }

    public void showAdWithListener(Activity activity, String placement, AdListener2 listener) {
        BannerAdManager instance = resolveAdInstance(placement, true);
        if (instance != null) {
            instance.setListener(listener);

            // 选择合适的 Activity
            Activity targetActivity = activity;
            if (targetActivity == null && currentActivity != null && currentActivity.get() != null) {
                Activity currentAct = currentActivity.get();
                if (!currentAct.isFinishing()) {
                    targetActivity = currentAct;
                }
            }

            instance.requestBanner(targetActivity);
        } else if (listener != null) {
            // 如果实例创建失败，通知错误
            listener.onError(placement, null);
        }
    }

    public void showAdFromCurrent(String placement) {
        showAd(null, placement);
    }

    public void showAdFromCurrentWithListener(String placement, AdListener2 listener) {
        showAdWithListener(null, placement, listener);
    }

    public void displayAd(Activity activity, String placement) {
        displayAdWithListener(activity, placement, null);
    }

    /**
     * 通过 Activity 展示广告并回调
     */
    public void displayAdWithListener(Activity activity, String placement, AdListener2 listener) {
        BannerAdManager instance = resolveAdInstance(placement, true);
        if (instance != null) {
            instance.setListener(listener);

            // 选择合适的 Activity
            Activity targetActivity = activity;
            if (targetActivity == null && currentActivity != null && currentActivity.get() != null) {
                Activity currentAct = currentActivity.get();
                if (!currentAct.isFinishing()) {
                    targetActivity = currentAct;
                }
            }

            instance.requestSplash(targetActivity);
        } else if (listener != null) {
            // 如果实例创建失败，通知错误
            listener.onError(placement, null);
        }
    }

    public void displayAdFromCurrent(String placement) {
        displayAd(null, placement);
    }

    public void displayAdFromCurrentWithListener(String placement, AdListener2 callback) {
        displayAdWithListener(null, placement, callback);
    }

    /**
     * 保存两个值到 SharedPreferences
     */
    public void savePreference(String name, String value) {
        try {
            PreferenceManager.getDefaultSharedPreferences(appContext)
                    .edit()
                    .putString(StringDecoder.decode(""), name)
                    .putString(StringDecoder.decode(""), value)
                    .apply();
        } catch (Exception ignored) {
        }
    }

    public void setGlobalCallback(AdGlobalCallback callback) {
        globalCallback = callback;
    }

    public void setGlobalListener(AdShowListener listener) {
        globalListener = listener;
    }
}
