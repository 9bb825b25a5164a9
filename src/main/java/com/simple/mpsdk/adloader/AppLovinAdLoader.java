package com.simple.mpsdk.adloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.impl.sdk.nativeAd.AppLovinOptionsView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.mp.md.simple.MPR;
import com.mp.md.simple.R;
import com.mp.md.simple.StringDecoder;

import app.config.ConfigRepository;
import bs.log.AdLogger;
import bs.config.AdConfig;
import app.ads.data.RevenueData;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLovinAdLoader extends BaseLoader {
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static AppLovinSdkSettings sdkSettings;
    private MaxInterstitialAd interstitialAd;
    private MaxAdView bannerAd;
    /** 保存通过MREC/BANNER加载的广告视图，尚未展示 */
    private MaxAdView loadedBanner;
    /** 保存已显示的广告视图，用于隐藏时停止自动刷新 */
    private MaxAdView shownBanner;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdView nativeAdView;
    private ads.banner.AdConfig nativeAdConfig;

    protected static final Map<Integer, MaxAdFormat> adFormats = new HashMap<>();

    static {
        adFormats.put(1000, MaxAdFormat.BANNER);
        adFormats.put(1004, MaxAdFormat.MREC);
    }

    /**
     * MAX Banner/MREC广告加载方法。
     *
     * @param desiredSize 预设广告尺寸
     * @param sdkSettings AppLovin SDK 实例
     */
    private void requestBanner(int desiredSize, AppLovinSdk sdkSettings) {
        setAdRequestType(true, 1);
        setRequestedState(desiredSize);

        // 根据预设广告尺寸设置MAX对应的广告类型
        MaxAdFormat adFormat =
                adFormats.get(desiredSize);
        if (adFormat == null) {
            adFormat = MaxAdFormat.BANNER;
        }
        AdLogger.info(
                StringDecoder.decode(""),
                StringDecoder.decode("")
                        + adFormat
                        + StringDecoder.decode("")
                        + desiredSize);

        // 创建MAX Banner/MREC广告实例
        AppLovinSdk sdk = sdkSettings;
        Activity activity = MPR.wrapApplication((Application) context.getApplicationContext());
        if (bannerAd != null && bannerAd != shownBanner) {
            bannerAd.destroy();
        }
        bannerAd = new MaxAdView(adConfig.getBannerUnitId(), adFormat, sdk, activity);

        if (adFormat == MaxAdFormat.BANNER) {
            int bannerHeight =
                    AppUtils.dpToPx(context, 50.0F);
            bannerAd.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        } else if (adFormat == MaxAdFormat.MREC) {
            int width = AppUtils.dpToPx(context, 300.0F); // 设置为 300dp 宽
            int height = AppUtils.dpToPx(context, 250.0F); // 设置为 250dp 高
            bannerAd.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }

        bannerAd.setListener(
                new MaxAdViewAdListener() {
                    @Override
                    public void onAdExpanded(MaxAd maxAd) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                "");
                    }

                    @Override
                    public void onAdCollapsed(MaxAd maxAd) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                "");
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        if (!isAdLoaded()) {
                            AdLogger.verbose(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                            + getName()
                                            + StringDecoder.decode("")
                                            + getSdkName()
                                            + StringDecoder.decode("")
                                            + getAdType()
                                            + describeAd(ad));
                            setAdRequestType(
                                    false,
                                    2);
                            // 保存加载但未展示的广告视图
                            attachAd(bannerAd);
                            loadedBanner = bannerAd;
                            // 停止自动刷新
                            if (bannerAd != null) {
                                bannerAd.stopAutoRefresh();
                            }
                            if (reportSink != null) {
                                reportSink.reportScreenEvent(
                                        context,
                                        getName(),
                                        getSdkName(),
                                        getAdType(),
                                        null);
                            }
                            setLoading(false);
                        }
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + getName()
                                        + StringDecoder.decode("")
                                        + getSdkName()
                                        + StringDecoder.decode("")
                                        + getAdType()
                                        + describeAd(ad));
                        String network =
                                getNetworkName(ad);
                        double revenue =
                                getRevenue(ad);
                        if (reportSink != null) {
                            reportSink.reportValueEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    getAdUnitId(),
                                    network,
                                    revenue,
                                    null);
                        }
                        // 通知显示成功
                        if (getListener() != null) {
                            getListener().onAdDisplayed(network);
                        }
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                "");
                        if (getListener() != null) {
                            getListener().onAdDismiss();
                        }
                        // 停止自动刷新
                        if (shownBanner != null) {
                            shownBanner.stopAutoRefresh();
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                "");
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + describeError(error)
                                        + StringDecoder.decode("")
                                        + getName()
                                        + StringDecoder.decode("")
                                        + getSdkName()
                                        + StringDecoder.decode("")
                                        + getAdType()
                                        + StringDecoder.decode("")
                                        + getAdUnitId());
                        setAdRequestType(
                                false,
                                3);
                        if (reportSink != null) {
                            reportSink.reportSimpleEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    describeError(error),
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdLoadFailed(4);
                        }
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        AdLogger.verbose(StringDecoder.decode(""), "");
                        String network =
                                getNetworkName(ad);
                        if (reportSink != null) {
                            reportSink.reportPurchaseEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    getAdUnitId(),
                                    network,
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdClick(network);
                        }
                    }
                });
        // 上报加载请求事件
        if (reportSink != null) {
            reportSink.reportUserEvent(
                    context, getName(), getSdkName(), getAdType(), null);
        }
        // 开始加载
        AdLogger.verbose(StringDecoder.decode(""), "");
        bannerAd.setPlacement(getPlacement());
        bannerAd.loadAd();
        // 暂停自动刷新
        bannerAd.stopAutoRefresh();
    }

    /**
     * 加载MAX原生广告。
     * @param sdkSettings AppLovin SDK 实例
     * @param activity    Activity 上下文
     */
    private void loadNativeAd(AppLovinSdk sdkSettings, Activity activity) {
        nativeAdLoader =
                new MaxNativeAdLoader(getAdUnitId(), sdkSettings, activity);

        nativeAdLoader.setPlacement(getPlacement());
        nativeAdLoader.setNativeAdListener(
                new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + getName()
                                        + StringDecoder.decode("")
                                        + getSdkName()
                                        + StringDecoder.decode("")
                                        + getAdType()
                                        + describeAd(ad));
                        setAdRequestType(
                                false,
                                2);
                        nativeAd = ad;
                        nativeAdView = view;
                        attachAd(nativeAd);
                        if (reportSink != null) {
                            reportSink.reportScreenEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    null);
                        }
                        setLoading(false);
                    }

                    @Override
                    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + describeError(error)
                                        + StringDecoder.decode("")
                                        + getName()
                                        + StringDecoder.decode("")
                                        + getSdkName()
                                        + StringDecoder.decode("")
                                        + getAdType()
                                        + StringDecoder.decode("")
                                        + getAdUnitId());
                        setAdRequestType(
                                false,
                                3);
                        if (reportSink != null) {
                            reportSink.reportSimpleEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    describeError(error),
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdLoadFailed(4);
                        }
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                        AdLogger.verbose(StringDecoder.decode(""), "");
                        String network =
                                getNetworkName(ad);
                        if (reportSink != null) {
                            reportSink.reportPurchaseEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    getAdUnitId(),
                                    network,
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdClick(network);
                        }
                    }
                });
        // 设置 Max 原生广告收益监听
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                AdLogger.verbose(
                        StringDecoder.decode(""),
                        "");
                // 上报收益事件
                String network =
                        getNetworkName(maxAd);
                double revenue =
                        getRevenue(maxAd);
                if (reportSink != null) {
                    reportSink.reportValueEvent(
                            context,
                            getName(),
                            getSdkName(),
                            getAdType(),
                            getAdUnitId(),
                            network,
                            revenue,
                            null);
                }
                if (getListener() != null) {
                    getListener().onAdDisplayed(network);
                }
                trackRevenue(maxAd, getName());
            }
        });
        // 上报原生广告请求事件
        if (reportSink != null) {
            reportSink.reportUserEvent(
                    context, getName(), getSdkName(), getAdType(), null);
        }
        // 开始加载原生广告
        AdLogger.verbose(StringDecoder.decode(""), "");
        nativeAdLoader.loadAd();
    }

    /**
     * 加载MAX Interstitial 广告。
     *
     * @param sdkSettings AppLovin SDK 实例
     * @param activity Activity 上下文
     */
    private void loadInterstitial(AppLovinSdk sdkSettings, Activity activity) {
        // 标记为加载中
        setAdRequestType(true, 1);
        interstitialAd =
                new MaxInterstitialAd(getAdUnitId(), sdkSettings, activity);
        // 设置广告加载监听器
        interstitialAd.setListener(
                new MaxAdListener() {

                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + getName()
                                        + StringDecoder.decode("")
                                        + getSdkName()
                                        + StringDecoder.decode("")
                                        + getAdType()
                                        + describeAd(ad));
                        // 标记为加载完成
                        setAdRequestType(
                                false,
                                2);
                        attachAd(interstitialAd);
                        if (reportSink != null) {
                            reportSink.reportScreenEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdLoaded(AppLovinAdLoader.this);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + describeError(error)
                                        + StringDecoder.decode("")
                                        + getName()
                                        + StringDecoder.decode("")
                                        + getSdkName()
                                        + StringDecoder.decode("")
                                        + getAdType()
                                        + StringDecoder.decode("")
                                        + getAdUnitId());
                        // 标记为加载失败
                        setAdRequestType(
                                false,
                                3);
                        if (reportSink != null) {
                            reportSink.reportSimpleEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    describeError(error),
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdLoadFailed(12);
                        }
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                        AdLogger.verbose(StringDecoder.decode(""), "");
                        String network =
                                getNetworkName(ad);
                        double revenue =
                                getRevenue(ad);
                        if (reportSink != null) {
                            reportSink.reportValueEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    getAdUnitId(),
                                    network,
                                    revenue,
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdDisplayed(network);
                        }
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                        AdLogger.verbose(StringDecoder.decode(""), "");
                        if (interstitialAd != null) {
                            interstitialAd.destroy();
                            interstitialAd = null;
                        }
                        if (getListener() != null) {
                            getListener().onAdDismiss();
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        AdLogger.verbose(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + getErrorMessage(error));
                        if (getListener() != null) {
                            getListener().onAdShowFailed();
                        }
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                        AdLogger.verbose(StringDecoder.decode(""), "");
                        String network =
                                getNetworkName(ad);
                        if (reportSink != null) {
                            reportSink.reportPurchaseEvent(
                                    context,
                                    getName(),
                                    getSdkName(),
                                    getAdType(),
                                    getAdUnitId(),
                                    network,
                                    null);
                        }
                        if (getListener() != null) {
                            getListener().onAdClick(network);
                        }
                    }
                });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                AdLogger.verbose(
                        StringDecoder.decode(""),
                        "");
                trackRevenue(maxAd, getName());
            }
        });
        // 上报广告加载事件
        if (reportSink != null) {
            reportSink.reportUserEvent(context, getName(), getSdkName(), getAdType(), null);
        }

        // 启动广告加载
        AdLogger.verbose(
                StringDecoder.decode(""),
                "");
        interstitialAd.loadAd();
    }

    /**
     * 用目标视图替换源视图在父容器中的位置。
     *
     * @param source 源视图
     * @param target 目标视图
     */
    private void swapView(View source, View target) {
        AdLogger.info(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (source == null || target == null) {
            return;
        }
        // 复制布局属性
        target.setPadding(
                source.getPaddingLeft(),
                source.getPaddingTop(),
                source.getPaddingRight(),
                source.getPaddingBottom());
        target.setId(source.getId());
        ViewGroup.LayoutParams lp =
                source.getLayoutParams();
        if (lp == null) {
            lp =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup parent =
                (ViewGroup) source.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(source);
            parent.removeView(source);
            parent.addView(target, index, lp);
        }
    }

    /**
     * 跟踪广告收益并上报。
     *
     * @param ad       MAX 广告对象，用于获取收益与平台信息
     * @param adSource 广告位为空时使用的名称
     */
    private void trackRevenue(MaxAd ad, String adSource) {
        // 计算广告收益并上报平台信息
        try {
            double revenue = ad.getRevenue();
            // 获取 AppLovin SDK 配置中的国家码
            AppLovinSdk sdk = createSdk(getActivity());
            sdk.getConfiguration().getCountryCode();
            String network = ad.getNetworkName();
            String adUnitId = ad.getAdUnitId();      // 广告单元 ID
            MaxAdFormat format = ad.getFormat();            // 广告形式
            String placement = ad.getPlacement();     // 广告位

            if (TextUtils.isEmpty(placement)) {
                placement = adSource;
            }

            String networkPlacementId1 =
                    ad.getNetworkPlacement();
            String precision =
                    ad.getRevenuePrecision();

            RevenueData revenueData = new RevenueData(
                    revenue,
                    adUnitId,
                    format.getDisplayName(),
                    placement,
                    AppUtils.getCountry(context),
                    network,
                    networkPlacementId1,
                    precision);
            try {
                AdLogger.info(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + adUnitId
                                + StringDecoder.decode("")
                                + revenueData.toJson().toString(2));
            } catch (Exception ignored) {
            }
            reportRevenue(adUnitId, revenueData);
        } catch (Exception e) {
            AdLogger.error(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + e);
        }
    }

    private void showBanner(ViewGroup container) {
        // 检查加载器是否已销毁
        if (isDestroyed()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdShowFailed();
            }
            return;
        }

        AdLogger.verbose(
                StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            destroyAd(loadedBanner);
            container.removeAllViews();
            ViewParent parent = loadedBanner.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(loadedBanner);
            }
            container.addView(loadedBanner);
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }

            loadedBanner.setRevenueListener(
                    new MaxAdRevenueListener() {

                        @Override
                        public void onAdRevenuePaid(MaxAd ad) {
                            AdLogger.verbose(
                                    StringDecoder.decode(""), "");
                            trackRevenue(ad, getName());
                        }
                    });
            // 保存为当前显示的广告并开始自动刷新
            shownBanner = loadedBanner;
            if (shownBanner != null) {
                shownBanner.startAutoRefresh();
            }

            // 上报广告显示成功事件
            if (reportSink != null) {
                reportSink.reportBasicEvent(
                        context,
                        getName(),
                        getSdkName(),
                        getAdType(),
                        null);
            }
            // 通知显示成功
            if (getListener() != null) {
                getListener().onAdShow();
            }
        } catch (Exception e) {
            AdLogger.error(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + e);
            if (getListener() != null) {
                getListener().onAdShowFailed();
            }
        }
    }

    private boolean showInterstitialAd() {
        // 检查加载器是否已销毁
        if (isDestroyed()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdShowFailed();
            }
            return false;
        }
        if (interstitialAd == null || !interstitialAd.isReady()) {
            // 广告未就绪，记录日志
            AdLogger.verbose(
                    StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        // 展示广告
        AdLogger.verbose(
                StringDecoder.decode(""),
                "");
        interstitialAd.showAd(getPlacement());

        destroyAd(interstitialAd);
        // 上报广告展示事件
        if (reportSink != null) {
            reportSink.reportBasicEvent(
                    context,
                    getName(),
                    getSdkName(),
                    getAdType(),
                    null);
        }
        // 通知显示成功
        if (getListener() != null) {
            getListener().onAdShow();
        }
        return true;
    }

    /**
     * 根据配置标记指定的原生广告组件为可点击或不可点击。
     * 标题、正文、图标等元素受配置控制。
     */
    private void setClickableViews(MaxNativeAdView nativeView) {
        try {
            List<String> nativeConfig =
                    adConfig.getNetworks();
            if (nativeConfig == null || nativeConfig.isEmpty() || nativeView == null) {
                return;
            }
            View titleView =
                    nativeView.getTitleTextView();
            if (titleView != null) {
                titleView.setClickable(isNetworkAllowed(StringDecoder.decode(""), adConfig));
            }
            View bodyView =
                    nativeView.getBodyTextView();
            if (bodyView != null) {
                bodyView.setClickable(isNetworkAllowed(StringDecoder.decode(""), adConfig));
            }
            View iconView =
                    nativeView.getIconImageView();
            if (iconView != null) {
                iconView.setClickable(isNetworkAllowed(StringDecoder.decode(""), adConfig));
            }
            View ctaView =
                    nativeView.getCallToActionButton();
            if (ctaView != null) {
                ctaView.setClickable(isNetworkAllowed(StringDecoder.decode(""), adConfig));
            }
            View container =
                    nativeView.getMainView();
            if (container != null) {
                container.setClickable(isNetworkAllowed(StringDecoder.decode(""), adConfig));
            }
        } catch (Exception ignored) {
        }
    }

    /** 配置原生广告视图：调整 options view 尺寸并设置可点击元素。 */
    private void configureNativeView(MaxNativeAdView nativeView) {
        sizeOptionsView(nativeView);
        setClickableViews(nativeView);
    }

    /**
     * 调整原生广告布局中 options 区域的尺寸。
     * 目的是缩小 AppLovinOptionsView 的展示尺寸。
     */
    private void sizeOptionsView(MaxNativeAdView nativeView) {
        if (nativeView == null) {
            return;
        }
        try {
            ViewGroup optionsContainer =
                    nativeView.getOptionsContentViewGroup();
            if (optionsContainer == null || optionsContainer.getChildCount() <= 0) {
                return;
            }
            // 第一个子 View 通常为 AppLovinOptionsView
            View optionsView =
                    optionsContainer.getChildAt(0);
            if (optionsView != null) {
                ViewGroup.LayoutParams lp =
                        optionsView.getLayoutParams();
                if (lp != null) {
                    // 设置 options view 为包裹内容大小
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    optionsView.setLayoutParams(lp);
                }
            }
            // 进一步缩小内部第一个子 View
            try {
                if (optionsView instanceof AppLovinOptionsView) {
                    View innerChild =
                            ((AppLovinOptionsView) optionsView).getChildAt(0);
                    ViewGroup.LayoutParams innerLp =
                            innerChild.getLayoutParams();
                    if (innerLp != null) {
                        int size = AppUtils.dpToPx(
                                context, 18.0F);
                        innerLp.width = size;
                        innerLp.height = size;
                        innerChild.setLayoutParams(innerLp);
                    }
                }
            } catch (Exception e) {
                AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 将原生广告组件的资源 ID 设置为默认布局中的 ID。
     */
    private void bindNativeViewIds() {
        // 更新资源ID
        nativeAdConfig.setRefreshInterval(R.id.cpu_native_title);
        nativeAdConfig.setBannerWidth(R.id.cpu_native_social);
        nativeAdConfig.setImpressionCount(R.id.cpu_native_detail);
        nativeAdConfig.setLoadCount(R.id.cpu_native_icon);
        nativeAdConfig.setEcpm(R.id.cpu_native_action_btn);
        nativeAdConfig.setShowCount(R.id.cpu_native_image_cover);
        nativeAdConfig.setBannerHeight(R.id.cpu_native_ad_choices_container);
        nativeAdConfig.setClickCount(R.id.cpu_native_media_cover);
    }

    private String describeError(MaxError error) {
        int code = error != null ? error.getCode() : 0;
        if (code == 204) {
            return StringDecoder.decode("") + code + StringDecoder.decode("");
        } else if (code == -1009) {
            return StringDecoder.decode("") + code + StringDecoder.decode("");
        }
        return StringDecoder.decode("") + code + StringDecoder.decode("");
    }

    private String getErrorMessage(MaxError error) {
        if (error != null) {
            return error.getMessage();
        }
        return describeError(error);
    }

    /**
     * 根据原生广告配置创建 MaxNativeAdView 实例。
     */
    private MaxNativeAdView createNativeAdView(ads.banner.AdConfig nativeAdConfig, Context context) {
        // 创建新的原生广告视图
        int layoutResId = nativeAdConfig.getRequestTimeout2();
        int layoutSize = nativeAdConfig.getRetryCount();
        if (layoutResId <= 0) {
            if (layoutSize > 0) {
                layoutResId = getLayoutRes(layoutSize);
                if (layoutResId <= 0) {
                    layoutResId = R.layout.cpu_layout_small;
                }
                bindNativeViewIds();
            } else {
                AdLogger.error(StringDecoder.decode(""), StringDecoder.decode(""));
                layoutResId = 0;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View nativeView = inflater.inflate(layoutResId, null);
        View controlButton = nativeView.findViewById(nativeAdConfig.getEcpm());
        if (controlButton != null) {
            // 将控制按钮替换为 Button
            if (!(controlButton instanceof Button)) {
                Button button = new Button(this.context);
                if (controlButton instanceof TextView) {
                    button.setTextColor(((TextView) controlButton).getTextColors());
                }
                // 让按钮本身不可点击
                button.setClickable(false);
                // 复用原背景
                button.setBackground(controlButton.getBackground());
                swapView(controlButton, button);
            }
            // 禁用原视图的点击
            controlButton.setClickable(false);
        }

        final MaxNativeAdViewBinder binder =
                new MaxNativeAdViewBinder.Builder(nativeView)
                        .setTitleTextViewId(nativeAdConfig.getRefreshInterval())
                        .setBodyTextViewId(nativeAdConfig.getImpressionCount())
                        .setAdvertiserTextViewId(nativeAdConfig.getBannerWidth())
                        .setIconImageViewId(nativeAdConfig.getLoadCount())
                        .setMediaContentViewGroupId(nativeAdConfig.getClickCount())
                        .setOptionsContentViewGroupId(nativeAdConfig.getBannerHeight())
                        .setCallToActionButtonId(nativeAdConfig.getEcpm())
                        .build();
        return new MaxNativeAdView(binder, context);
    }

    /**
     * 获取当前上下文关联的 Activity。
     *
     * @return Activity，获取失败时返回 null
     */
    private Activity getActivity() {
        try {
            return MPR.wrapApplication((Application) context.getApplicationContext());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据上下文创建或返回已配置的 AppLovinSdk 实例。
     *
     * @param context Activity 上下文
     * @return AppLovinSdk 对象，SDK Key 为空时返回 null
     */
    private static AppLovinSdk createSdk(Activity context) {
        // 读取开发者或默认SDK Key
        String sdkKey =
                readSdkKey(context);
        AdLogger.info(
                StringDecoder.decode(""),
                StringDecoder.decode("")
                        + sdkKey);
        if (TextUtils.isEmpty(sdkKey)) {
            return null;
        }
        // 应用 AppLovin SDK 设置（仅首次）
        if (sdkSettings == null) {
            sdkSettings = new AppLovinSdkSettings(context);
        }
        return AppLovinSdk.getInstance(sdkKey, sdkSettings, context);
    }

    private int getLayoutRes(int size) {
        if (size == 1) {
            return R.layout.cpu_layout_small;
        } else if (size == 2) {
            return R.layout.cpu_layout_medium;
        } else if (size == 3) {
            return R.layout.cpu_layout_large;
        } else if (size == 4) {
            return R.layout.cpu_layout_full;
        } else if (size == 5) {
            return R.layout.cpu_layout_tiny;
        }
        return 0;
    }

    private String describeAd(MaxAd ad) {
        try {
            String networkName = null;
            String networkPlacementId1 = null;
            String revenueVal = null;
            if (ad != null) {
                // 获取广告变现方
                networkName =
                        ad.getNetworkName();

                // 获取该 ad unit 在变现方侧的 placement ID
                networkPlacementId1 =
                        ad.getNetworkPlacement();

                // 获取广告收益
                revenueVal =
                        String.valueOf(ad.getRevenue()
                                * 1000.0);
            }
            StringBuilder detailBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(networkName)) {
                detailBuilder.append(StringDecoder.decode("") + networkName);
            }
            if (detailBuilder.length() > 0) {
                detailBuilder.append(StringDecoder.decode(""));
            }
            if (!TextUtils.isEmpty(networkPlacementId1)) {
                detailBuilder.append(StringDecoder.decode("") + networkPlacementId1);
            }
            if (detailBuilder.length() > 0) {
                detailBuilder.append(StringDecoder.decode(""));
            }
            if (!TextUtils.isEmpty(revenueVal)) {
                detailBuilder.append(StringDecoder.decode("") + revenueVal + StringDecoder.decode(""));
            }

            if (detailBuilder.length() > 0) {
                detailBuilder.insert(0, StringDecoder.decode(""));
            }
            String result = detailBuilder.toString();
            return result;
        } catch (Exception e) {
        }
        return "";
    }

    private String getNetworkName(MaxAd ad) {
        // 获取广告变现方
        String networkName =
                ad != null ? ad.getNetworkName() : null;
        if (TextUtils.isEmpty(networkName)) {
            networkName = StringDecoder.decode("");
        }
        return networkName;
    }

    private double getRevenue(MaxAd ad) {
        // 获取广告收益
        return ad != null ? ad.getRevenue() : 0;
    }

    private static String readSdkKey(Context context) {
        String sdkKey = null;
        // 读取开发者或默认SDK Key
        Map<String,
                Map<String, String>> data = ConfigRepository.getInstance(context).getConfigMap();
        if (data == null) {
            data = ConfigRepository.getInstance(context).getDefaultConfigMap();
        }
        if (data != null) {
            Map<String, String> ad =
                    data.get(StringDecoder.decode(""));
            if (ad == null) {
                ad = data.get(StringDecoder.decode(""));
            }
            if (ad != null) {
                sdkKey = ad.get(StringDecoder.decode(""));
            }
        }
        if (TextUtils.isEmpty(sdkKey)) {
            sdkKey = AppUtils.getConfigValue(context, StringDecoder.decode(""));
        }
        return sdkKey;
    }

    /**
     * 初始化 AppLovin SDK 并加载开发者配置。
     *
     * @param context Application 或 Activity 上下文
     */
    public static void initialize(Context context) {
        try {
            if (!initialized.getAndSet(true)) {
                Activity activity = MPR.wrapApplication((Application) context.getApplicationContext());
                AppLovinSdk sdk = createSdk(activity);
                if (sdk != null) {
                    try {
                        sdk.setMediationProvider(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                    ConfigRepository configRepository = ConfigRepository.getInstance(context);
                    boolean isTestMode =
                            TextUtils.equals(configRepository.getValue(StringDecoder.decode("")), StringDecoder.decode(""));
                    // 测试模式，内置设备广告ID
                    if (isTestMode) {
                        String testAdvertisingId1 = AppUtils.getPropertyValue(context, StringDecoder.decode(""));
                        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + testAdvertisingId1);
                        if (!TextUtils.isEmpty(testAdvertisingId1)) {
                            sdk.getSettings().setTestDeviceAdvertisingIds(Arrays.asList(testAdvertisingId1));
                        }
                    }
                    sdk.initializeSdk(configuration ->
                    {
                        // SDK 初始化完成后的回调
                        AdLogger.info(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    private boolean checkBannerReady() {
        boolean valid =
                loadedBanner != null && !isExpired(loadedBanner);
        if (valid) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    getSdkName()
                            + StringDecoder.decode("")
                            + getAdType()
                            + StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + valid);
        }
        return valid;
    }

    private boolean checkInterstitialReady() {
        boolean valid =
                interstitialAd != null && interstitialAd.isReady() && !isExpired(interstitialAd);
        if (valid) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    getSdkName()
                            + StringDecoder.decode("")
                            + getAdType()
                            + StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + valid);
        }
        return valid;
    }

    private boolean isNativeSettingsReady() {
        return adConfig != null && adConfig.isNativeEnabled();
    }

    @Override
    public boolean isBannerReady() {
        return checkBannerReady();
    }

    @Override
    public void renderNativeAd(ViewGroup container, ads.banner.AdConfig config) {
        if (config != null) {
            nativeAdConfig = config;
        }
        // 检查加载器是否已销毁
        if (isDestroyed()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdShowFailed();
            }
            return;
        }

        AdLogger.verbose(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            MaxNativeAdView loadedView;
            // 选择要渲染的原生广告视图：直接使用加载回调中的视图，或创建新视图并渲染
            if (isNativeSettingsReady()) {
                loadedView = nativeAdView;
            } else if (nativeAdLoader != null && nativeAdConfig != null) {
                // 创建一个 MaxNativeAdView 用于渲染
                loadedView = createNativeAdView(nativeAdConfig, getContext());
                nativeAdLoader.render(loadedView, nativeAd);
            } else {
                loadedView = null;
            }

            // 将原生广告视图添加到容器中显示
            container.removeAllViews();
            ViewParent parent = loadedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(loadedView);
            }
            container.addView(loadedView);
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            // 调整 options 等视图尺寸、设置可点击
            configureNativeView(loadedView);
            destroyAd(nativeAd);
            nativeAd = null;
            // 上报广告展示成功事件
            if (reportSink != null) {
                reportSink.reportBasicEvent(
                        context,
                        getName(),
                        getSdkName(),
                        getAdType(),
                        null);
            }
            // 通知显示成功
            if (getListener() != null) {
                getListener().onAdShow();
            }
        } catch (Exception e) {
            AdLogger.error(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + e);
            if (getListener() != null) {
                getListener().onAdShowFailed();
            }
        }
    }

    @Override
    public void loadWithConfig(ads.banner.AdConfig config) {
        nativeAdConfig = config;
        // 检查加载器是否已销毁
        if (isDestroyed()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdLoadFailed(17);
            }
            return;
        }

        final Activity activity = getActivity();
        // 1. SDK 未初始化或创建失败
        AppLovinSdk sdk = createSdk(activity);
        if (sdk == null) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdLoadFailed(1);
            }
            return;
        }

        // 2. 广告加载器状态校验
        if (!isAvailable()) {
            AdLogger.verbose(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            if (getListener() != null) {
                getListener().onAdLoadFailed(1);
            }
            return;
        }
        // 3. 状态校验：广告已准备好
        if (isNativeAdReady()) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    getSdkName()
                            + StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            setLoading(true);
            return;
        }
        // 4. 状态校验：广告正在加载
        if (isLoading()) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    getSdkName()
                            + StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            if (getListener() != null) {
                getListener().onAdLoadFailed(3);
            }
            return;
        }
        // 标记加载状态
        setAdRequestType(
                true, 1);
        // 5. 调用广告加载逻辑
        try {
            loadNativeAd(sdk, activity);
        } catch (Exception e) {
            if (getListener() != null) {
                getListener().onAdLoadFailed(6);
            }
        }
    }

    @Override
    public String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getName() {
        return adConfig != null ? adConfig.getName() : null;
    }

    @Override
    public void loadInterstitialAd() {
        // 检查加载器是否已销毁
        if (isDestroyed()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdLoadFailed(17);
            }
            return;
        }
        final Activity activity = getActivity();
        // 1. SDK 未初始化或创建失败
        AppLovinSdk sdk = createSdk(activity);
        if (sdk == null) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdLoadFailed(1);
            }
            return;
        }

        // 2. 广告加载器状态校验
        if (!isAvailable()) {
            AdLogger.verbose(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            if (getListener() != null) {
                getListener().onAdLoadFailed(1);
            }
            return;
        }

        // 3. 状态校验：广告已准备好
        if (isInterstitialReady()) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            if (getListener() != null) {
                getListener().onAdLoaded(this);
            }
            return;
        }
        // 4. 状态校验：广告正在加载
        if (isLoading()) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            if (getListener() != null) {
                getListener().onAdLoadFailed(3);
            }
            return;
        }
        // 5. 调用广告加载逻辑
        loadInterstitial(sdk, activity);
    }

    @Override
    public boolean isNativeAdReady() {
        boolean valid =
                nativeAd != null && !isExpired(nativeAd);
        if (valid) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    getSdkName()
                            + StringDecoder.decode("")
                            + getAdType()
                            + StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + valid);
        }
        return valid;
    }

    @Override
    public boolean isInterstitialReady() {
        return checkInterstitialReady();
    }

    @Override
    public void showBannerAd(ViewGroup container) {
        showBanner(container);
    }

    @Override
    public void loadBanner(int bannerSize) {
        // 检查加载器是否已销毁
        if (isDestroyed()) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdLoadFailed(17);
            }
            return;
        }

        // 1. SDK 未初始化或创建失败
        Activity activity = getActivity();
        AppLovinSdk sdk = createSdk(activity);
        if (sdk == null) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getSdkName() + StringDecoder.decode("") + getAdType() + StringDecoder.decode(""));
            if (getListener() != null) {
                getListener().onAdLoadFailed(1);
            }
            return;
        }

        // 2. 广告加载器状态校验
        if (!isAvailable()) {
            AdLogger.verbose(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            if (getListener() != null) {
                getListener().onAdLoadFailed(1);
            }
            return;
        }
        // 3. 状态校验：广告已准备好
        if (isBannerReady()) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            setLoading(true);
            return;
        }
        // 4. 状态校验：广告正在加载
        if (isLoading()) {
            AdLogger.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + getName()
                            + StringDecoder.decode("")
                            + getSdkName()
                            + StringDecoder.decode("")
                            + getAdType());
            if (getListener() != null) {
                getListener().onAdLoadFailed(3);
            }
            return;
        }
        requestBanner(bannerSize, sdk);
    }

    @Override
    public void init(Context context, AdConfig adConfig) {
        super.init(context, adConfig);
    }

    @Override
    public boolean showInterstitial() {
        AdLogger.info(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        return showInterstitialAd();
    }

    protected boolean isNetworkAllowed(String element, AdConfig adConfig) {
        if (adConfig == null) {
            return false;
        }
        List<String> cfg = adConfig.getNetworks();
        if (cfg == null || cfg.isEmpty()) {
            return true;
        }
        return cfg.contains(element);
    }
}
