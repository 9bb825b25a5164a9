package adsdk.provider;

import android.content.Context;
import android.view.ViewGroup;

import ads.banner.AdConfig;
import adsdk.slot.AdSlot;

/**
 * One ad loader for one slot.
 */
public interface AdProvider {
    void init(Context context, AdSlot slot);

    void setHost(AdHost host);

    String getName();

    String getAdType();

    String getPlacement();

    AdSlot getSlot();

    boolean isSplash();

    boolean isSplashLoaded();

    void loadSplash();

    boolean showSplashView(ViewGroup container);

    boolean isNative();

    boolean isNativeLoaded();

    void loadNative(AdConfig config);

    void showNativeView(ViewGroup container, AdConfig config);

    boolean isBanner();

    boolean isBannerLoaded();

    void loadBanner(int bannerSize);

    void showBannerView(ViewGroup container);

    boolean isInterstitial();

    boolean isInterstitialLoaded();

    void loadInterstitial();

    boolean showInterstitial();
}
