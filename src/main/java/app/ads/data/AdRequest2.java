package app.ads.data;

import ads.banner.AdConfig;

/**
 * 广告请求构建器
 * 采用 Builder 模式构造参数
 */
public class AdRequest2 {
    private AdConfig request;
    public AdConfig getRequest() {
        return this.request;
    }
    private AdRequest2(AdConfig request) {
        this.request = request;
    }

    /**
     * 构建器实现
     */
    public static class Builder {
        private AdConfig request = null;

        public Builder() {
            this.request = new AdConfig();
        }

        private AdConfig getRequest() {
            return this.request;
        }

        public AdRequest2 build() {
            return new AdRequest2(this.request);
        }

        public Builder setEcpm(int value) {
            this.getRequest().setEcpm(value);
            return this;
        }

        public Builder setRetryCount(int value) {
            this.getRequest().setRetryCount(value);
            return this;
        }

        public Builder setBannerHeight(int value) {
            this.getRequest().setBannerHeight(value);
            return this;
        }

        public Builder setShowCount(int value) {
            this.getRequest().setShowCount(value);
            return this;
        }

        public Builder setImpressionCount(int value) {
            this.getRequest().setImpressionCount(value);
            return this;
        }

        public Builder setLoadCount(int value) {
            this.getRequest().setLoadCount(value);
            return this;
        }

        public Builder setClickCount(int value) {
            this.getRequest().setClickCount(value);
            return this;
        }

        public Builder setRequestTimeout(int value) {
            this.getRequest().setRequestTimeout(value);
            return this;
        }

        public Builder setRefreshInterval(int value) {
            this.getRequest().setRefreshInterval(value);
            return this;
        }

        public Builder putCounter(String key, int value) {
            this.getRequest().putCounter(key, value);
            return this;
        }
    }
}
