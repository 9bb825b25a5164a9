package app.ads.data;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdValue;

import com.mp.md.simple.StringDecoder;

import org.json.JSONObject;

/**
 * AdMob 付费事件数据模型
 */
public class PaidAdData extends BaseJsonData {
    private String networkName;
    private String adUnitId;
    private String adFormat;
    private final String requestId;
    private String placement;
    private AdValue adValue;

    public PaidAdData(AdValue adValue, String adUnitId, String networkName,
                      String adFormat, String requestId, String placement) {
        this.adValue = adValue;
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.adFormat = adFormat;
        this.requestId = requestId;
        this.placement = placement;
    }

    @Nullable
    public String getNetworkName() {
        return networkName;
    }

    @Nullable
    public String getAdUnitId() {
        return adUnitId;
    }

    @Nullable
    public String getAdFormat() {
        return adFormat;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    @Nullable
    public String getPlacement() {
        return placement;
    }

    @Nullable
    public String getAdvertiserName() {
        return null;
    }

    @Nullable
    public String getCurrencyCode() {
        return adValue != null ? adValue.getCurrencyCode() : null;
    }

    @Nullable
    public String getPrecisionType() {
        if (adValue == null) return StringDecoder.decode("");
        switch (adValue.getPrecisionType()) {
            case 1: return StringDecoder.decode("");
            case 2: return StringDecoder.decode("");
            case 3: return StringDecoder.decode("");
            default: return StringDecoder.decode("");
        }
    }

    @Nullable
    public Double getValueMicros() {
        return adValue != null ? (double) adValue.getValueMicros() : null;
    }

    /**
     * 转换为 JSON 对象
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        String adUnitIdKey = StringDecoder.decode("");
        String networkNameKey = StringDecoder.decode("");
        String adFormatKey = StringDecoder.decode("");
        String requestIdKey = StringDecoder.decode("");
        String placementKey = StringDecoder.decode("");
        String advertiserKey = StringDecoder.decode("");
        String currencyKey = StringDecoder.decode("");
        String precisionKey = StringDecoder.decode("");
        String valueMicrosKey = StringDecoder.decode("");
        String networkKey = StringDecoder.decode("");
        putSafely(object, adUnitIdKey, getAdUnitId());
        putSafely(object, networkNameKey, getNetworkName());
        putSafely(object, adFormatKey, getAdFormat());
        putSafely(object, requestIdKey, getRequestId());
        putSafely(object, placementKey, getPlacement());
        putSafely(object, advertiserKey, getAdvertiserName());
        putSafely(object, currencyKey, getCurrencyCode());
        putSafely(object, precisionKey, getPrecisionType());
        putSafely(object, valueMicrosKey, getValueMicros());
        putSafely(object, networkKey, getDefaultKey());
        return object;
    }
}
