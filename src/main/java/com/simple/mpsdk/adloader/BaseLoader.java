package com.simple.mpsdk.adloader;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads.banner.AdConfig;
import adsdk.provider.AdHost;
import adsdk.provider.AdInfo;
import adsdk.provider.AdProvider;
import adsdk.slot.AdSlot;
import app.ads.data.PaidAdData;
import app.ads.data.RevenueData;
import app.analytics.AnalyticsTracker;
import app.analytics.ReportSink;

/**
 * What every ad network loader shares: its slot, its load state and the one ad it holds, and the
 * events it passes to the placement that owns it. A load that a network does not implement ends
 * in the placement's error callback.
 */
public abstract class BaseLoader implements AdProvider {
    /** Slot types of the remote ad configuration. */
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_SPLASH = "splash";
    /** Error of a load that the slot's network does not offer. */
    private static final int ERROR_UNSUPPORTED = 1;
    /** A loaded ad is shown within an hour or dropped. */
    private static final long AD_EXPIRY_MILLIS = 60 * 60 * 1000L;

    protected Context context;
    protected bs.config.AdConfig adConfig;
    protected ReportSink reportSink;
    private AdHost host;
    private boolean loading;
    private int requestedSize;
    private Object loadedAd;
    private long loadedAt;
    private final Events events = new Events();

    /** Passes a loader's events to the placement's {@link AdInfo}, whatever each network calls them. */
    public class Events {
        private AdInfo info() {
            return host != null ? host.getAdInfo(BaseLoader.this) : null;
        }

        public void onAdLoaded(AdProvider loader) {
            if (info() != null) info().onAdLoaded(loader);
        }

        public void onAdError(int errorCode) {
            loading = false;
            if (info() != null) info().onAdFailed(errorCode);
        }

        public void onAdLoadFailed(int errorCode) {
            onAdError(errorCode);
        }

        public void onAdUnavailable() {
            onAdError(3);
        }

        public void onAdShowFailed() {
            if (info() != null) info().onAdMessage(formatMessage(""));
        }

        public void onAdClick(String msg) {
            if (info() != null) info().onAdClick(msg);
        }

        public void onAdImpression(String msg) {
            if (info() != null) info().onAdImpression();
        }

        public void onAdDisplayed(String msg) {
            onAdImpression(msg);
        }

        public void onAdShow() {
            if (info() != null) info().onAdShow();
        }

        public void onAdDismiss() {
            if (info() != null) info().onAdDismiss();
        }
    }

    @Override
    public void init(Context context, AdSlot slot) {
        init(context, (bs.config.AdConfig) slot);
    }

    public void init(Context context, bs.config.AdConfig adConfig) {
        initAds(context, adConfig);
    }

    public void initAds(Context context, bs.config.AdConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        this.reportSink = AnalyticsTracker.getInstance();
    }

    @Override
    public void setHost(AdHost host) {
        this.host = host;
    }

    public Events getCallback() {
        return host != null ? events : null;
    }

    public Events getListener() {
        return getCallback();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String getName() {
        return adConfig != null ? adConfig.getName() : null;
    }

    @Override
    public String getAdType() {
        return adConfig != null ? adConfig.getType() : null;
    }

    @Override
    public String getPlacement() {
        return adConfig != null ? adConfig.getSlotName() : null;
    }

    @Override
    public AdSlot getSlot() {
        return adConfig;
    }

    public String getPlatform() {
        return adConfig != null ? adConfig.getPlatform() : null;
    }

    public String getSdkName() {
        return getPlatform();
    }

    public String getAdUnitId() {
        return adConfig != null ? adConfig.getAdUnitId() : null;
    }

    protected String formatMessage(String msg) {
        return getPlatform() + ' ' + getAdType() + ' ' + getName() + ": " + msg;
    }

    // ---- load state ----

    public boolean isBusy() {
        return context == null;
    }

    public boolean isDestroyed() {
        return isBusy();
    }

    public boolean isConfigValid() {
        return adConfig != null && !TextUtils.isEmpty(getAdUnitId());
    }

    public boolean isAvailable() {
        return isConfigValid();
    }

    public boolean isLoadLimitReached() {
        return loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoadState(boolean loading, int state) {
        this.loading = loading;
    }

    public void setAdRequestType(boolean loading, int type) {
        this.loading = loading;
    }

    public void setRequestedState(int size) {
        this.requestedSize = size;
    }

    /** Tells the placement that an ad is there; fromCache when it was loaded before. */
    public void setLoading(boolean fromCache) {
        loading = false;
        if (getCallback() != null) {
            getCallback().onAdLoaded(this);
        }
    }

    public void trackLoadedAd(Object ad) {
        attachAd(ad);
    }

    public void attachAd(Object ad) {
        loadedAd = ad;
        loadedAt = System.currentTimeMillis();
        loading = false;
    }

    public void trackShownAd(Object ad) {
        destroyAd(ad);
    }

    public void destroyAd(Object ad) {
        if (ad == loadedAd) {
            loadedAd = null;
        }
    }

    public boolean isAdLoaded() {
        return loadedAd != null;
    }

    public boolean isAdExpired(Object ad) {
        return ad == null || ad != loadedAd || System.currentTimeMillis() - loadedAt > AD_EXPIRY_MILLIS;
    }

    public boolean isExpired(Object ad) {
        return isAdExpired(ad);
    }

    // ---- reports ----

    public void sendPaidData(String adUnitId, PaidAdData data) {
        if (reportSink != null) reportSink.reportEventObject(context, adUnitId, data);
    }

    public void reportRevenue(String adUnitId, RevenueData data) {
        if (reportSink != null) reportSink.reportStatusEvent(context, adUnitId, data);
    }

    // ---- what each network implements; true from an *Expired hook means a loaded ad is there ----

    public boolean isAppOpenAdExpired() {
        return false;
    }

    public boolean isInterstitialAdExpired() {
        return false;
    }

    public boolean isNativeAdExpired() {
        return false;
    }

    public boolean isSplashReady() {
        return isAppOpenAdExpired();
    }

    public boolean isBannerReady() {
        return false;
    }

    public boolean isNativeAdReady() {
        return isNativeAdExpired();
    }

    public boolean isInterstitialReady() {
        return isInterstitialAdExpired();
    }

    public void onAdLoadError(int errorCode) {
        if (getCallback() != null) {
            getCallback().onAdError(errorCode);
        }
    }

    public void loadAppOpenAd() {
        onAdLoadError(ERROR_UNSUPPORTED);
    }

    public boolean showAppOpenAd(ViewGroup container) {
        return false;
    }

    public void loadInterstitialAd() {
        onAdLoadError(ERROR_UNSUPPORTED);
    }

    public void loadNativeAd(AdConfig config) {
        loadWithConfig(config);
    }

    public void loadWithConfig(AdConfig config) {
        onAdLoadError(ERROR_UNSUPPORTED);
    }

    public void showNativeAd(ViewGroup container, AdConfig config) {
        renderNativeAd(container, config);
    }

    public void renderNativeAd(ViewGroup container, AdConfig config) {
    }

    public void showBannerAd(ViewGroup container) {
    }

    // ---- AdProvider ----

    private boolean isType(String type) {
        return adConfig != null && TextUtils.equals(type, adConfig.getType());
    }

    @Override
    public boolean isSplash() {
        return isType(TYPE_SPLASH);
    }

    @Override
    public boolean isSplashLoaded() {
        return isSplashReady();
    }

    @Override
    public void loadSplash() {
        loadAppOpenAd();
    }

    @Override
    public boolean showSplashView(ViewGroup container) {
        return showAppOpenAd(container);
    }

    @Override
    public boolean isNative() {
        return isType(TYPE_NATIVE);
    }

    @Override
    public boolean isNativeLoaded() {
        return isNativeAdReady();
    }

    @Override
    public void loadNative(AdConfig config) {
        loadNativeAd(config);
    }

    @Override
    public void showNativeView(ViewGroup container, AdConfig config) {
        showNativeAd(container, config);
    }

    @Override
    public boolean isBanner() {
        return isType(TYPE_BANNER);
    }

    @Override
    public boolean isBannerLoaded() {
        return isBannerReady();
    }

    @Override
    public void loadBanner(int bannerSize) {
        setRequestedState(bannerSize);
        onAdLoadError(ERROR_UNSUPPORTED);
    }

    @Override
    public void showBannerView(ViewGroup container) {
        showBannerAd(container);
    }

    @Override
    public boolean isInterstitial() {
        return isType(TYPE_INTERSTITIAL);
    }

    @Override
    public boolean isInterstitialLoaded() {
        return isInterstitialReady();
    }

    @Override
    public void loadInterstitial() {
        loadInterstitialAd();
    }

    @Override
    public boolean showInterstitial() {
        return false;
    }
}
