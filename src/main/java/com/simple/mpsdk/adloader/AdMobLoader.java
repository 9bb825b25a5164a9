package com.simple.mpsdk.adloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.mp.md.simple.MPR;
import com.mp.md.simple.StringDecoder;
import com.safedk.android.internal.special.SpecialsBridge;
import com.simple.mpsdk.adloader.NativeAdBinder;
import com.simple.mpsdk.adloader.AdFieldCollector;

import app.analytics.ReportSink;
import app.ads.data.PaidAdData;
import bs.log.AdLogger;
import app.util.AppUtils;
import bs.config.AdConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdMobLoader extends BaseLoader {
    private AppOpenAd appOpenAd;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    private static AtomicBoolean mediationInitialized = new AtomicBoolean(false);

    private AdLoader.Builder adLoaderBuilder;
    private ads.banner.AdConfig listener;
    private NativeAdBinder paidEventHelper = new NativeAdBinder();
    private AdFieldCollector impressionTracker = new AdFieldCollector();

    @Override
    public String getPlatform() {
        return StringDecoder.decode("");
    }

    @Override
    public String getName() {
        if (adConfig != null) return adConfig.getName();
        else return null;
    }

    protected int mapLoadErrorCode(LoadAdError loadAdError) {
        int code;
        if (loadAdError != null) {
            code = loadAdError.getCode();
        } else {
            code = 3;
        }

        if (code == 0) {
            return 11;
        } else if (code == 1) {
            return 10;
        } else if (code == 2) {
            return 9;
        } else if (code == 3) {
            return 12;
        }

        return 0;
    }

    @Override
    public void initAds(Context context, AdConfig adConfig) {
        super.initAds(context, adConfig);

        if (!mediationInitialized.getAndSet(true)) {
            try {
                MobileAds.disableMediationAdapterInitialization(this.context);
                MobileAds.initialize(MPR.wrapApplication((Application) this.context.getApplicationContext()));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean isAppOpenAdExpired() {
        boolean isExpired = super.isAppOpenAdExpired();
        if (appOpenAd != null) {
            isExpired = !isAdExpired(appOpenAd);
        }

        if (isExpired) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("") + getAdType()
                    + StringDecoder.decode("") + getName()
                    + StringDecoder.decode("") + isExpired);
        }

        return isExpired;
    }

    @Override
    public boolean isInterstitialAdExpired() {
        boolean isExpired = interstitialAd != null && !isAdExpired(interstitialAd);
        if (isExpired) {
            AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("") + isExpired));
        }

        return isExpired;
    }

    @Override
    public boolean isNativeAdExpired() {
        boolean isExpired = nativeAd != null && !isAdExpired(nativeAd);
        if (isExpired) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("") + getAdType()
                    + StringDecoder.decode("") + getName()
                    + StringDecoder.decode("") + isExpired);
        }

        return isExpired;
    }

    @Override
    public void loadAppOpenAd() {
        if (isBusy()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType()
                    + StringDecoder.decode(""));

            if (getCallback() != null) {
                getCallback().onAdError(17);
            }

            return;
        }

        if (!isConfigValid()) {
            AdLogger.verbose(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("")
                    + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            if (getCallback() != null) {
                getCallback().onAdError(1);
            }

            return;
        }

        if (isAppOpenAdExpired()) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("")
                    + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            if (getCallback() != null) {
                getCallback().onAdLoaded(this);
            }

            return;
        }

        if (isLoadLimitReached()) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("")
                    + getName() + StringDecoder.decode("")
                    + getPlatform() + StringDecoder.decode("")
                    + getAdType());
            if (getCallback() != null) {
                getCallback().onAdError(3);
            }

            return;
        }

        setLoadState(true, 1);

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("")
                        + buildErrorMessage(loadAdError)
                        + StringDecoder.decode("")
                        + getName()
                        + StringDecoder.decode("")
                        + getPlatform()
                        + StringDecoder.decode("")
                        + getAdType()
                        + StringDecoder.decode("")
                        + getAdUnitId());

                setLoadState(false, 3);

                if (reportSink != null)
                    reportSink.reportSimpleEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            buildErrorMessage(loadAdError),
                            null);

                if (getCallback() != null) {
                    getCallback().onAdError(mapLoadErrorCode(loadAdError));
                }
            }

            @Override
            public void onAdLoaded(final @NonNull AppOpenAd appOpenAd) {
                AdLogger.verbose(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + getName()
                                + StringDecoder.decode("")
                                + getPlatform()
                                + StringDecoder.decode("")
                                + getAdType());

                setLoadState(false, 2);
                AdMobLoader.this.appOpenAd = appOpenAd;

                trackLoadedAd(AdMobLoader.this.appOpenAd);

                if (reportSink != null)
                    reportSink.reportScreenEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            null);

                if (getCallback() != null) {
                    getCallback().onAdLoaded(AdMobLoader.this);
                }
            }
        };

        if (reportSink != null)
            reportSink.reportUserEvent(context, getName(),
                    getPlatform(),
                    getAdType(),
                    null);

        AdLogger.verbose(StringDecoder.decode(""), "");

        int orienatation = adConfig.getOrientation();

        AppOpenAd.load(context,
                getAdUnitId(),
                new AdRequest.Builder().build(),
                orienatation,
                loadCallback);
    }

    @Override
    public void loadInterstitialAd() {
        if (isBusy()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType()
                    + StringDecoder.decode(""));

            if (getCallback() != null) {
                getCallback().onAdError(17);
            }

            return;
        }

        if (!isConfigValid()) {
            AdLogger.verbose(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            if (getCallback() != null) {
                getCallback().onAdError(1);
            }

            return;
        }

        if (isInterstitialAdExpired()) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            if (getCallback() != null) {
                getCallback().onAdLoaded(this);
            }

            return;
        }

        if (isLoadLimitReached()) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("")
                    + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            if (getCallback() != null) {
                getCallback().onAdError(3);
            }

            return;
        }

        setLoadState(true, 1);

        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("")
                        + buildErrorMessage(loadAdError)
                        + StringDecoder.decode("")
                        + getName()
                        + StringDecoder.decode("")
                        + getPlatform()
                        + StringDecoder.decode("")
                        + getAdType()
                        + StringDecoder.decode("")
                        + getAdUnitId());

                setLoadState(false, 3);
                interstitialAd = null;

                if (reportSink != null)
                    reportSink.reportSimpleEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            buildErrorMessage(loadAdError),
                            null);

                if (getCallback() != null) {
                    getCallback().onAdError(mapLoadErrorCode(loadAdError));
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                AdLogger.verbose(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + getName()
                                + StringDecoder.decode("")
                                + getPlatform()
                                + StringDecoder.decode("")
                                + getAdType());

                setLoadState(false, 2);
                interstitialAd = ad;

                trackLoadedAd(interstitialAd);

                if (reportSink != null)
                    reportSink.reportScreenEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            null);

                if (getCallback() != null) {
                    getCallback().onAdLoaded(AdMobLoader.this);
                }
            }
        };

        if (reportSink != null) {
            reportSink.reportUserEvent(context,
                    getName(),
                    getPlatform(),
                    getAdType(),
                    null);
        }

        AdLogger.verbose(StringDecoder.decode(""), "");

        InterstitialAd.load(context,
                adConfig.getAdUnitId(),
                new AdRequest.Builder().build(),
                loadCallback);
    }

    @Override
    public void loadNativeAd(ads.banner.AdConfig nativeViewConfig) {
        if (isBusy()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType()
                    + StringDecoder.decode(""));

            if (getCallback() != null) {
                getCallback().onAdError(17);
            }

            return;
        }

        listener = nativeViewConfig;
        if (!isConfigValid()) {
            AdLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            if (getCallback() != null) {
                getCallback().onAdError(1);
            }

            return;
        }

        if (isNativeAdExpired()) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("")
                    + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            setLoading(true);
            return;
        }

        if (isLoadLimitReached()) {
            AdLogger.debug(StringDecoder.decode(""), getPlatform()
                    + StringDecoder.decode("")
                    + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType());

            if (getCallback() != null) {
                getCallback().onAdError(3);
            }

            return;
        }

        setLoadState(true, 1);

        adLoaderBuilder = new AdLoader.Builder(context, adConfig.getAdUnitId());

        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                AdLogger.info(StringDecoder.decode(""),
                        formatMessage(StringDecoder.decode("")));

                setLoadState(false, 2);
                nativeAd = ad;

                trackLoadedAd(nativeAd);

                if (reportSink != null)
                    reportSink.reportScreenEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            null);

                setLoading(false);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));

                if (reportSink != null)
                    reportSink.reportPurchaseEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            getAdUnitId(),
                            null,
                            null);

                if (getCallback() != null) {
                    getCallback().onAdClick(null);
                }
            }

            @Override
            public void onAdClosed() {
                AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                String errorMsg = StringDecoder.decode("") + (loadAdError != null ? loadAdError.getMessage() : "");
                AdLogger.info(StringDecoder.decode(""), formatMessage(errorMsg));
                setLoadState(false, 3);

                if (reportSink != null)
                    reportSink.reportSimpleEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            buildErrorMessage(loadAdError),
                            null);

                if (getCallback() != null) {
                    getCallback().onAdError(mapLoadErrorCode(loadAdError));
                }
            }

            @Override
            public void onAdImpression() {
                AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));

                if (reportSink != null)
                    reportSink.reportCustomEvent(context,
                            getName(),
                            getPlatform(),
                            getAdType(),
                            getAdUnitId(),
                            null);

                if (getCallback() != null) {
                    getCallback().onAdImpression(null);
                }

                if (impressionTracker != null && adConfig != null) {
                    impressionTracker.logAdFields(nativeAd, adConfig.getName(), StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoaderBuilder.withNativeAdOptions(adOptions);

        AdLoader adLoader = adLoaderBuilder.build();

        if (reportSink != null)
            reportSink.reportUserEvent(context,
                    getName(), getPlatform(),
                    getAdType(),
                    null);

        AdLogger.verbose(StringDecoder.decode(""), "");

        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean showInterstitial() {
        if (isBusy()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("")
                    + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType()
                    + StringDecoder.decode(""));

            if (getCallback() != null) {
                getCallback().onAdUnavailable();
            }

            return false;
        }

        AdLogger.info(StringDecoder.decode(""), getPlatform()
                + StringDecoder.decode(""));

        if (interstitialAd != null) {
            FullScreenContentCallback callback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));

                    if (reportSink != null)
                        reportSink.reportPurchaseEvent(context,
                                getName(),
                                getPlatform(),
                                getAdType(),
                                getAdUnitId(),
                                null,
                                null);

                    if (getCallback() != null)
                        getCallback().onAdClick(null);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));

                    if (interstitialAd != null) {
                        trackShownAd(interstitialAd);
                        interstitialAd = null;
                    }

                    if (getCallback() != null) {
                        getCallback().onAdDismiss();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("") + buildErrorMessage(adError)));
                }

                @Override
                public void onAdImpression() {
                    AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));

                    if (reportSink != null)
                        reportSink.reportCustomEvent(context,
                                getName(),
                                getPlatform(),
                                getAdType(),
                                getAdUnitId(),
                                null);

                    if (getCallback() != null) {
                        getCallback().onAdImpression(null);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));
                }
            };

            interstitialAd.setFullScreenContentCallback(callback);
            interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue value) {
                    String mediationAdapter = null;
                    try {
                        mediationAdapter = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                    } catch (Exception e) {
                    }
                    reportPaidEvent(value, mediationAdapter);
                }
            });

            Activity activity = MPR.wrapApplication((Application) context.getApplicationContext());
            SpecialsBridge.interstitialAdShow(interstitialAd, activity);
            trackShownAd(interstitialAd);

            if (reportSink != null)
                reportSink.reportBasicEvent(context,
                        getName(), getPlatform(),
                        getAdType(),
                        null);

            if (getCallback() != null) {
                getCallback().onAdShow();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean showAppOpenAd(ViewGroup viewGroup) {
        if (isBusy()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType()
                    + StringDecoder.decode(""));

            if (getCallback() != null) {
                getCallback().onAdUnavailable();
            }

            return false;
        }

        AdLogger.info(StringDecoder.decode(""), getPlatform()
                + StringDecoder.decode(""));

        if (appOpenAd != null) {
            Activity activity = MPR.wrapApplication((Application) context.getApplicationContext());
            FullScreenContentCallback callback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    AdLogger.info(StringDecoder.decode(""), formatMessage(StringDecoder.decode("")));

                    if (reportSink != null)
                        reportSink.reportPurchaseEvent(context,
                                getName(),
                                getPlatform(),
                                getAdType(),
                                getAdUnitId(),
                                null,
                                null);

                    if (getCallback() != null) {
                        getCallback().onAdClick(null);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdLogger.verbose(StringDecoder.decode(""), "");

                    if (appOpenAd != null) {
                        appOpenAd = null;
                    }

                    if (getCallback() != null) {
                        getCallback().onAdDismiss();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    AdLogger.verbose(StringDecoder.decode(""), "");

                    if (getCallback() != null) {
                        getCallback().onAdUnavailable();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AdLogger.verbose(StringDecoder.decode(""), "");

                    if (reportSink != null)
                        reportSink.reportCustomEvent(context,
                                getName(),
                                getPlatform(),
                                getAdType(),
                                getAdUnitId(),
                                null);

                    if (getCallback() != null) {
                        getCallback().onAdImpression(null);
                    }
                }
            };

            appOpenAd.setFullScreenContentCallback(callback);
            appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    String mediationAdapter = null;
                    try {
                        mediationAdapter = appOpenAd.getResponseInfo().getMediationAdapterClassName();
                    } catch (Exception e) {
                    }
                    reportPaidEvent(adValue, mediationAdapter);
                }
            });

            appOpenAd.show(activity);
            trackShownAd(appOpenAd);

            if (reportSink != null)
                reportSink.reportBasicEvent(context,
                        getName(),
                        getPlatform(),
                        getAdType(),
                        null);

            if (getCallback() != null) {
                getCallback().onAdShow();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showNativeAd(ViewGroup mNativeAdLayout, ads.banner.AdConfig nativeViewConfig) {
        if (isBusy()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName()
                    + StringDecoder.decode("")
                    + getPlatform()
                    + StringDecoder.decode("")
                    + getAdType()
                    + StringDecoder.decode(""));

            if (getCallback() != null) {
                getCallback().onAdUnavailable();
            }

            return;
        }

        AdLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("")
                + getPlatform());

        if (nativeViewConfig != null) {
            listener = nativeViewConfig;
        }

        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue value) {
                    String mediationAdapter = null;
                    try {
                        mediationAdapter = nativeAd.getResponseInfo().getMediationAdapterClassName();
                    } catch (Exception e) {
                    }
                    reportPaidEvent(value, mediationAdapter);
                }
            });
        }

        paidEventHelper.bindAd(listener, mNativeAdLayout, nativeAd, adConfig);
        trackShownAd(nativeAd);

        if (reportSink != null)
            reportSink.reportBasicEvent(context,
                    getName(),
                    getPlatform(),
                    getAdType(),
                    null);

        if (getCallback() != null) {
            getCallback().onAdShow();
        }
    }

    private void reportPaidEvent(AdValue value, String network) {
        try {
            PaidAdData paidAdData = new PaidAdData(value,
                    getAdUnitId(),
                    getAdType(),
                    getName(),
                    AppUtils.getAppInfo(context),
                    network);

            try {
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("")
                        + getAdUnitId()
                        + StringDecoder.decode("")
                        + paidAdData.toJson().toString(2));
            } catch (Exception ignored) {
            }

            sendPaidData(getAdUnitId(), paidAdData);
        } catch (Exception e) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("")
                    + e);
        }
    }

    private String buildErrorMessage(AdError error) {
        int code;
        if (error != null) {
            code = error.getCode();
        } else {
            code = 3;
        }

        if (code == 0) {
            return StringDecoder.decode("")
                    + code
                    + StringDecoder.decode("");
        } else if (code == 1) {
            return StringDecoder.decode("")
                    + code
                    + StringDecoder.decode("");
        } else if (code == 2) {
            return StringDecoder.decode("")
                    + code
                    + StringDecoder.decode("");
        } else if (code == 3) {
            return StringDecoder.decode("")
                    + code
                    + StringDecoder.decode("");
        }

        return StringDecoder.decode("")
                + code
                + StringDecoder.decode("");
    }

    @Override
    public void onAdLoadError(int errorCode) {
        if (getCallback() != null) {
            getCallback().onAdError(7);
        }
    }
}
