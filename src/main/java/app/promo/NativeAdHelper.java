package app.promo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads.data.AdManager;
import app.ads.data.AdRequest2;
import app.analytics.EventReporter;
import bs.adevents.AdEventListener;
import com.velvovex.cleaner.utils.PreferenceHelper;
import app.remoteconfig.Config;
import bs.stats.StatsReporter;

import com.velvovex.cleaner.BaseCleanApp;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class NativeAdHelper {

    static {
        StringDecryptor.decrypt("");
    }

    private static void configureViewIds(AdRequest2.Builder builder) {
        builder.setRefreshInterval(R.id.zw);
        builder.setImpressionCount(R.id.zu);
        builder.setShowCount(R.id.o7);
        builder.setLoadCount(R.id.o5);
        builder.setEcpm(R.id.f_);
        builder.setClickCount(R.id.q_);
        builder.setBannerHeight(R.id.qc);
    }

    private static String appendUserTag(String key) {
        String tag = Config.getUserTag();
        if (!TextUtils.isEmpty(tag) && !PreferenceHelper.getInstance().getBoolean(StringDecryptor.decrypt(""))) {
            PreferenceHelper.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
            StatsReporter.setUserProperty(BaseCleanApp.getContext(), StringDecryptor.decrypt(""), tag);
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            params.put(StringDecryptor.decrypt(""), tag);
            EventReporter.sendBundleWithContextForced(BaseCleanApp.getContext(), StringDecryptor.decrypt(""), null, params);
        }
        return !TextUtils.isEmpty(tag) ? key + StringDecryptor.decrypt("") + tag : key;
    }

    private static AdRequest2 buildAdConfig(int layoutType, AdCallback callback) {
        AdRequest2.Builder builder = new AdRequest2.Builder();
        int layoutRes = 0;
        switch (layoutType) {
            case 0: layoutRes = R.layout.bi; break;
            case 1: layoutRes = R.layout.ic; break;
            case 2: layoutRes = R.layout.id; break;
            case 4: layoutRes = R.layout.bj; break;
            case 5: layoutRes = R.layout.bk; break;
            case 6: layoutRes = R.layout.bg; break;
            case 7: layoutRes = R.layout.bh; break;
            case 8: layoutRes = R.layout.bm; break;
            case 9: layoutRes = R.layout.bl; break;
            case 10: layoutRes = R.layout.ib; break;
        }
        if (layoutRes > 0) {
            builder.setRequestTimeout(layoutRes);
            configureViewIds(builder);
            if (callback != null) {
                callback.configureBuilder(builder);
            }
        } else {
            builder.setRetryCount(5);
        }
        return builder.build();
    }

    public static void showDefaultAd(final Context context, final ViewGroup group) {
        showAdOrFallback(context, group, null);
    }

    public static void showAdOrFallback(final Context context, final ViewGroup group, final Callable fallback) {
        showAd(context, null, StringDecryptor.decrypt(""), 4, new AdCallback() {
            @Override
            public void onAdLoading() {
                if (context instanceof Activity && !((Activity) context).isFinishing() && group != null) {
                    showCachedAd(context, group, StringDecryptor.decrypt(""), 4, this);
                }
            }

            @Override
            public void onAdFailed() {
                try {
                    if (fallback != null) {
                        fallback.call();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void configureBuilder(AdRequest2.Builder builder) {
                if (builder != null) {
                    builder.putCounter(AdManager.MEDIATION_TAG, R.layout.bi);
                    builder.putCounter(AdManager.SDK_TAG, R.layout.bi);
                }
            }
        });
    }

    public static void showAd(Context context, ViewGroup group, String key, int layoutType, AdCallback callback) {
        requestAd(context, group, key, layoutType, callback, 0);
    }

    public static void requestAd(final Context context, final ViewGroup group, final String key, final int layoutType,
                                  final AdCallback callback, int position) {
        final String finalKey = appendUserTag(key);
        if (AdManager.getInstance(context).isReady(finalKey)) {
            if (callback != null) {
                callback.onAdLoading();
            }
            if (group != null) {
                AdRequest2 config = buildAdConfig(layoutType, callback);
                AdManager.getInstance(context).showBanner(finalKey, config, group);
            }
            if (callback != null) {
                callback.onAdShown();
            }
        } else {
            AdRequest2 config = buildAdConfig(layoutType, callback);
            AdManager.getInstance(context).loadAd(finalKey, config, new AdEventListener() {
                @Override
                public void onAdLoaded(String provider, String adUnit) {
                    if (callback != null) {
                        callback.onAdLoading();
                    }
                    if (group != null) {
                        AdRequest2 cfg = buildAdConfig(layoutType, callback);
                        AdManager.getInstance(context).showBanner(finalKey, cfg, group);
                    }
                    if (callback != null) {
                        callback.onAdShown();
                    }
                }

                @Override
                public void onAdClosed(String provider, String adUnit) {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public void onAdFailed(String provider, String adUnit, int errorCode) {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }

                @Override
                public void onError(String provider, String adUnit) {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }
            });
        }
    }

    public static void showCachedAd(Context context, ViewGroup group, String key,
                                     int layoutType, AdCallback callback) {
        String finalKey = appendUserTag(key);
        if (AdManager.getInstance(context).isReady(finalKey) && group != null) {
            AdRequest2 config = buildAdConfig(layoutType, callback);
            AdManager.getInstance(context).showBanner(finalKey, config, group);
        }
    }

    public static class AdCallback {

        public void onAdLoading() {
        }

        public void onAdShown() {
        }

        public void onAdClosed() {
        }

        public void onAdFailed() {
        }

        public void configureBuilder(AdRequest2.Builder builder) {
        }
    }
}
