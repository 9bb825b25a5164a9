package ads.banner;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    private int bannerWidth;
    private int bannerHeight;
    private int requestTimeout;
    private int retryCount;
    private int refreshInterval;
    private int impressionCount;
    private int clickCount;
    private int loadCount;
    private int showCount;
    private int ecpm;
    private Map<String, Integer> flags = new HashMap<>();
    private Map<String, Integer> counters = new HashMap<>();

    public int getEcpm() {
        return ecpm;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getImpressionCount() {
        return impressionCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    /** The native ad layout, stored with the request timeout. */
    public int getRequestTimeout2() {
        return requestTimeout;
    }

    public int getFlag(String key){
        int flag = 0;
        try {
            flag = flags.get(key);
        } catch (Exception e) {
        }
        return flag;
    }

    public int getCounter(String key){
        int counter = 0;
        try {
            counter = counters.get(key);
        } catch (Exception e) {
        }
        return counter;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setImpressionCount(int impressionCount) {
        this.impressionCount = impressionCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void putCounter(String key, int incr) {
        try {
            counters.put(key, incr);
        } catch (Exception e) {
        }
    }
}
