package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import bs.listener.AdListener2;
import bs.log.AdLogger;
import adsdk.provider.AdHost;
import adsdk.provider.AdInfo;
import adsdk.provider.AdProvider;
import app.ads.data.AdRequest2;
import adsdk.slot.AdSlot;
import com.mp.md.simple.StringDecoder;
import com.simple.mpsdk.adloader.AdCallbackAdapter;
import com.simple.mpsdk.adloader.DefaultAdLoader;
import com.simple.mpsdk.adloader.AdMobLoader;
import com.simple.mpsdk.adloader.AppLovinAdLoader;
import com.simple.mpsdk.constant.Constant;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerAdManager extends BaseAdManager implements AdHost {
    private AdProvider adProvider;
    private Map<AdProvider, AdInfo> adInfos = new ConcurrentHashMap<>();
    private Context context;
    private AdSlot adSlot;
    private AdRequest2 adCache;
    private WeakReference<ViewGroup> containerRef;
    private AdListener2 listener;

    public BannerAdManager(Context context) {
        this.context=context;
    }

    private void reportBannerState(ViewGroup container) {
        if (adProvider != null && adProvider.isSplash() && adProvider.isSplashLoaded()) {
            boolean apiAvailable = adProvider.showSplashView(container);
            AdLogger.info(StringDecoder.decode(""), adProvider.getPlacement() + StringDecoder.decode("")+adProvider.getAdType()+StringDecoder.decode("") + apiAvailable);
        }
    }

    // 根据槽位的平台名称创建对应的加载器，未匹配时使用默认加载器
    private void createAdLoader(){
        if (adSlot != null) {
            AdProvider loader;
            if (TextUtils.equals(adSlot.getPlatform(), StringDecoder.decode(""))) {
                loader = new AdMobLoader();
            } else if (TextUtils.equals(adSlot.getPlatform(), StringDecoder.decode(""))) {
                loader = new AppLovinAdLoader();
            } else if (TextUtils.equals(adSlot.getPlatform(), StringDecoder.decode(""))) {
                loader = new DefaultAdLoader();
            } else {
                loader = new DefaultAdLoader();
            }
            loader.init(context, adSlot);
            loader.setHost(this);
            adProvider= loader;
        }
    }

    private int resolveBannerSize(AdProvider adLoader) {
        int bannerHeight = Constant.Banner.BANNER.value();
        if (adSlot != null) {
            String height = adSlot.getBannerSize();
            if (!TextUtils.isEmpty(height)) {
                Constant.Banner temp = null;
                try {
                    temp = Constant.Banner.valueOf(height);
                } catch (Exception ignored) {
                }
                if (temp != null) {
                    bannerHeight = temp.value();
                }
            }
        }
        return bannerHeight;
    }

    private AdConfig obtainAdConfig(AdProvider adLoader) {
        AdConfig adConfig = null;
        try {
            if (adCache!=null){
                adConfig = adCache.getRequest();
            }
            if (adConfig == null) {
                adConfig = new AdConfig();
                adConfig.setRetryCount(4);
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } catch (Exception e) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + e, e);
        }
        return adConfig;
    }

    private String getAdSourceId(AdProvider adLoader) {
        String sourceId = null;
        try {
            sourceId = adLoader.getSlot().getSourceId();
        } catch (Exception e) {
        }
        return sourceId;
    }

    private void loadAd() {
        if (adProvider != null) {
            AdCallbackAdapter callback = new AdCallbackAdapter(adProvider.getName(), adProvider.getAdType(), getAdSourceId(adProvider), this);
            putAdInfo(adProvider, callback);
            if (adProvider.isNative()) {
                AdConfig adConfig = obtainAdConfig(adProvider);
                adProvider.loadNative(adConfig);
            } else if (adProvider.isBanner()) {
                int bannerHeight = resolveBannerSize(adProvider);
                adProvider.loadBanner(bannerHeight);
            } else {
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adProvider.getName() + StringDecoder.decode("") + adProvider.getPlacement() + StringDecoder.decode("") + adProvider.getAdType());
            }
        }
    }

    private void showInterstitial() {
        if (adProvider != null) {
            AdCallbackAdapter callback = new AdCallbackAdapter(adProvider.getName(), adProvider.getAdType(), getAdSourceId(adProvider), this);
            putAdInfo(adProvider, callback);
            if (adProvider.isInterstitial()) {
                adProvider.loadInterstitial();
            } else {
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adProvider.getName() + StringDecoder.decode("") + adProvider.getPlacement() + StringDecoder.decode("") + adProvider.getAdType());
            }
        }
    }

    private void showSplash() {
        if (adProvider != null) {
            AdCallbackAdapter callback = new AdCallbackAdapter(adProvider.getName(), adProvider.getAdType(), getAdSourceId(adProvider), this);
            putAdInfo(adProvider, callback);
            if (adProvider.isSplash()) {
                adProvider.loadSplash();
            } else {
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adProvider.getName() + StringDecoder.decode("") + adProvider.getPlacement() + StringDecoder.decode("") + adProvider.getAdType());
            }
        }
    }

    // 容器仍存在时，将已加载的广告放入容器
    private void attachAdView(boolean isShow) {
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        if (adProvider != null) {
            ViewGroup container = null;
            if (containerRef != null) {
                container = containerRef.get();
            }
            if (adProvider.isNativeLoaded() && container != null) {
                adProvider.showNativeView(container, obtainAdConfig(adProvider));
            } else if (adProvider.isBannerLoaded() && container != null) {
                adProvider.showBannerView(container);
            }
        }
    }

    @Override
    public boolean matchesAdSource(String adName, String sid) {
        if (adProvider != null) {
            return TextUtils.equals(getAdSourceId(adProvider), sid);
        }
        return false;
    }

    @Override
    public synchronized AdInfo getAdInfo(AdProvider adLoader) {
        if (adInfos != null) {
            return adInfos.get(adLoader);
        }
        return null;
    }

    public void onContainerReady(ViewGroup container) {
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        reportBannerState(container);
    }

    public void onInterstitialShown() {
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        logInterstitialState();
    }

    private void logInterstitialState() {
        if (adProvider != null && adProvider.isInterstitial()) {
            if (adProvider.isInterstitialLoaded()) {
                boolean apiAvailable = adProvider.showInterstitial();
                AdLogger.info(StringDecoder.decode(""), adProvider.getPlacement() + StringDecoder.decode("")+adProvider.getAdType()+StringDecoder.decode("") + apiAvailable);
            }
        }
    }

    @Override
    public AdListener2 getListener() {
        return listener;
    }

    public void init() {
        createAdLoader();
    }

    public boolean isBannerReady() {
        if (adProvider!= null ){
            if (adProvider.isNativeLoaded() || adProvider.isBannerLoaded()){
                AdLogger.log(StringDecoder.decode(""), adProvider.getPlacement() + StringDecoder.decode("") + adProvider.getAdType()+StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    public boolean isInterstitialReady() {
        if (adProvider!= null ){
            if (adProvider.isInterstitial() && adProvider.isInterstitialLoaded()){
                AdLogger.log(StringDecoder.decode(""), adProvider.getPlacement() + StringDecoder.decode("") + adProvider.getAdType()+StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    public boolean isSplashReady() {
        if (adProvider!= null ){
            if (adProvider.isSplash() && adProvider.isSplashLoaded()){
                AdLogger.log(StringDecoder.decode(""), adProvider.getPlacement() + StringDecoder.decode("") + adProvider.getAdType()+StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    public void setAdCache(AdRequest2 adCache) {
        this.adCache = adCache;
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(null, null);
            }
            return;
        }
        loadAd();
    }

    public void requestBanner(Activity activity) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(null, null);
            }
            return;
        }
        WeakReference<Activity> activityRef = null;
        if (activity!=null){
            activityRef = new WeakReference<>(activity);
        }
        showInterstitial();
    }

    public void requestSplash(Activity activity){
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(null, null);
            }
            return;
        }
        WeakReference<Activity> activityRef = null;
        if (activity!=null){
            activityRef = new WeakReference<>(activity);
        }
        showSplash();
    }

    public boolean isSlotChanged(AdSlot adSlot) {
        if (this.adSlot != null && adSlot != null) {
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + this.adSlot.getSlotName() + StringDecoder.decode("") + this.adSlot.getUnitId() + StringDecoder.decode("") + adSlot.getUnitId());
            return !TextUtils.equals(this.adSlot.getUnitId(), adSlot.getUnitId());
        }
        return false;
    }

    public synchronized void putAdInfo(AdProvider adLoader, AdInfo adInfo) {
        if (adInfos != null) {
            adInfos.put(adLoader, adInfo);
        }
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void attachBanner(ViewGroup container, AdRequest2 adCache) {
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        if (adCache != null) {
            this.adCache = adCache;
        }
        this.containerRef = new WeakReference<>(container);
        attachAdView(true);
    }

}
