// Stand-in for the ad-report SDK's Network enum (com.ad.report.common): the ad networks by name.
package com.ad.report.common;

import java.util.Locale;

public enum Network {
    _360, _4399, ADCOLONY, ADGENERATION, ADMOB, ALIBC, ALIGAMES, AMAZON, APPLOVIN, APPLOVIN_EXCHANGE,
    APPLOVIN_MAX, APPNEXUS, BAIDU, CHARTBOOST, CREATIVE, CRITEO, DAP, DFP, DISPLAYIO, FACEBOOK, FIVE,
    FLURRY, FYBER, GDT, IFLY, IMOBILE, INMOBI, IRON_SOURCE, JAD, KUAISHOU, LINKAI, MAIO, MARKETPLACE,
    MEISHU, MINTEGRAL, MOBRAIN, MOPUB, NEND, OPPO, OUPENG, PANGLE, PREBID, QTT, SIGMOB, TAPJOY, TMS,
    TOPON, TOUTIAO, TRADPLUS, TUIA, UNITY, VIVO, VUNGLE, XIAOMI, YKY, YOUDAO, ZHONGHUI_ADS;

    public String getNetworkName() {
        return name().replaceFirst("^_", "").toLowerCase(Locale.US);
    }
}
