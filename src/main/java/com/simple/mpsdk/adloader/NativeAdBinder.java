package com.simple.mpsdk.adloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bs.config.AdConfig;
import bs.log.AdLogger;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp.md.simple.R;
import com.mp.md.simple.StringDecoder;

import java.util.List;

public class NativeAdBinder extends AdStringTable {


    private ads.banner.AdConfig adConfig;


    /**
     * 配置各个广告资源的 ID
     */
    private void bindAssetIds() {
        adConfig.setRefreshInterval(R.id.cpu_native_title);
        adConfig.setBannerWidth(R.id.cpu_native_social);
        adConfig.setImpressionCount(R.id.cpu_native_detail);
        adConfig.setLoadCount(R.id.cpu_native_icon);
        adConfig.setEcpm(R.id.cpu_native_action_btn);
        adConfig.setShowCount(R.id.cpu_native_image_cover);
        adConfig.setBannerHeight(R.id.cpu_native_ad_choices_container);
        adConfig.setClickCount(R.id.cpu_native_media_cover);
    }


    /**
     * 生成广告布局View添加到容器中
     */
    private void inflateAdLayout(ViewGroup nativeAdContainer, int layoutId, NativeAd nativeAd, AdConfig adConfig) {

        if (nativeAdContainer == null) {
            throw new AndroidRuntimeException(StringDecoder.decode(""));
        }
        if (layoutId <= 0) {
            throw new AndroidRuntimeException(StringDecoder.decode(""));
        }

        View nativeAdLayout = null;
        try {
            View adView = LayoutInflater.from(nativeAdContainer.getContext()).inflate(layoutId, null);
            nativeAdLayout = buildNativeAdView(adView, nativeAd, adConfig);
        } catch (Exception e) {
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + e, e);
            return;
        }

        try {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeAdLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            if (nativeAdContainer.getVisibility() != View.VISIBLE) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + e, e);
        }
    }

    private MediaView createMediaView(Context context) {
        MediaView mediaView = null;
        try {
            mediaView = new MediaView(context);
        } catch (Exception e) {
            AdLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            AdLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }
        return mediaView;
    }


    /**
     * 根据广告渲染尺寸选择对应的布局文件
     */
    private int layoutForSize(int size) {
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

    /**
     * 构建广告布局:
     * 包括将广告数据填充到 XML 布局中
     * 处理各个 View 的显示和绑定逻辑
     * 绑定广告资产（图标、文本、媒体等）
     * 返回构建好的 NativeAdView
     *
     * @param view       广告布局View
     * @param nativeAd   广告数据
     */
    private View buildNativeAdView(View view, NativeAd nativeAd, AdConfig adConfig) throws Exception {
        NativeAdView nativeAdView = new NativeAdView(view.getContext());

        try {
            if (view.getParent() != null) {
                ((ViewGroup) (view.getParent())).removeView(view);
            }
        } catch (Exception e) {
            AdLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }

        nativeAdView.addView(view);

        View headline = view.findViewById(this.adConfig.getRefreshInterval());
        View imageView = nativeAdView.findViewById(this.adConfig.getShowCount());
        View bodyText = nativeAdView.findViewById(this.adConfig.getImpressionCount());
        View callToActionView = nativeAdView.findViewById(this.adConfig.getEcpm());
        View icon = nativeAdView.findViewById(this.adConfig.getLoadCount());
        View starRatingView = nativeAdView.getStarRatingView();

        /**
         * 绑定广告资产
         */

        if (headline != null && isAssetAllowed(headlineKey, adConfig)) {
            nativeAdView.setHeadlineView(headline);
        }

        if (imageView != null && isAssetAllowed(imageKey, adConfig)) {
            nativeAdView.setImageView(imageView);
        }

        if (bodyText != null && isAssetAllowed(bodyKey, adConfig)) {
            nativeAdView.setBodyView(bodyText);
        }

        if (callToActionView != null && isAssetAllowed(callToActionKey, adConfig)) {
            nativeAdView.setCallToActionView(callToActionView);
        }

        if (icon != null && isAssetAllowed(iconKey, adConfig)) {
            nativeAdView.setIconView(icon);
        }

        if (starRatingView != null && isAssetAllowed(starRatingKey, adConfig)) {
            nativeAdView.setStarRatingView(starRatingView);
        }

        if (!TextUtils.isEmpty(nativeAd.getHeadline()) && headline instanceof TextView) {
            ((TextView) headline).setText(nativeAd.getHeadline());
            headline.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(nativeAd.getBody()) && bodyText instanceof TextView) {
            ((TextView) bodyText).setText(nativeAd.getBody());
            bodyText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(nativeAd.getCallToAction()) && callToActionView instanceof TextView) {
            ((TextView) callToActionView).setText(nativeAd.getCallToAction());
            callToActionView.setVisibility(View.VISIBLE);
        }

        NativeAd.Image adIcon = nativeAd.getIcon();
        if (adIcon != null && adIcon.getDrawable() != null && icon instanceof ImageView) {
            ((ImageView) icon).setImageDrawable(adIcon.getDrawable());
            icon.setVisibility(View.VISIBLE);
        }

        ViewGroup mediaContainer = view.findViewById(this.adConfig.getClickCount());

        MediaView adMediaView = createMediaView(view.getContext());

        if (mediaContainer != null && adMediaView != null) {
            mediaContainer.addView(adMediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ImageView ivImage = (ImageView) nativeAdView.getImageView();
        if (ivImage != null) {
            ivImage.setVisibility(View.GONE);
        }


        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.VISIBLE);
        }

        if (adMediaView != null) {
            nativeAdView.setMediaView(adMediaView);
        }


        /**
         * 显示评分
         */
        if (starRatingView != null) {
            try {
                if (nativeAd.getStarRating() == null) {
                    starRatingView.setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) starRatingView).setRating(nativeAd.getStarRating().floatValue());
                    starRatingView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + e, e);
            }
        }


        AdLogger.i(StringDecoder.decode(""), StringDecoder.decode("") + adConfig.getAssetKeys());
        nativeAdView.setNativeAd(nativeAd);

        return nativeAdView;
    }

    /**
     * 根据配置选择布局文件（通过 layoutId 或 size）
     * 调用 NativeAdBinder 的 bindAssetIds() 和 inflateAdLayout() 来加载布局
     */
    public void bindAd(ads.banner.AdConfig config, ViewGroup nativeAdContainer, NativeAd nativeAd, AdConfig adConfig) {
        this.adConfig = config;
        if (this.adConfig == null) {
            AdLogger.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }

        int layoutId = this.adConfig.getRequestTimeout2();
        int customizedWidth = this.adConfig.getRetryCount();

        if (layoutId > 0) {
            inflateAdLayout(nativeAdContainer, layoutId, nativeAd, adConfig);
        } else if (customizedWidth > 0) {
            int layoutSizeId = layoutForSize(customizedWidth);
            if (layoutSizeId <= 0) {
                layoutSizeId = R.layout.cpu_layout_small;// 默认小尺寸布局
            }
            bindAssetIds();
            inflateAdLayout(nativeAdContainer, layoutSizeId, nativeAd, adConfig);

        } else {
            AdLogger.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }


    protected boolean isAssetAllowed(String assetKey, AdConfig adConfig) {
        if (adConfig == null) return false;
        List<String> iconList = adConfig.getAssetKeys();
        if (iconList == null || iconList.isEmpty()) return true;
        return iconList.contains(assetKey);
    }
}
