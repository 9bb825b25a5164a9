package app.ads.data;

import androidx.annotation.Nullable;

import com.mp.md.simple.StringDecoder;

import org.json.JSONObject;

/**
 * 付费事件数据模型
 */
public class ValueData extends BaseJsonData {
    private String networkName;
    private String adUnitId;
    private String adFormat;
    private final String requestId;
    private String placement;
    private double value;
    private String sourceName;
    private String sourceId;

    public ValueData(double value, String adUnitId, String networkName,
                     String adFormat, String requestId, String placement,
                     String sourceName, String sourceId) {
        this.value = value;
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.adFormat = adFormat;
        this.requestId = requestId;
        this.placement = placement;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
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
    public String getSourceName() {
        return sourceName;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getCurrencyCode() {
        return StringDecoder.decode("");
    }

    @Nullable
    public Double getValue() {
        return value;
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
        String sourceNameKey = StringDecoder.decode("");
        String currencyKey = StringDecoder.decode("");
        String sourceIdKey = StringDecoder.decode("");
        String valueKey = StringDecoder.decode("");
        String networkKey = StringDecoder.decode("");
        putSafely(object, adUnitIdKey, getAdUnitId());
        putSafely(object, networkNameKey, getNetworkName());
        putSafely(object, adFormatKey, getAdFormat());
        putSafely(object, requestIdKey, getRequestId());
        putSafely(object, placementKey, getPlacement());
        putSafely(object, sourceNameKey, getSourceName());
        putSafely(object, currencyKey, getCurrencyCode());
        putSafely(object, sourceIdKey, getSourceId());
        putSafely(object, valueKey, getValue());
        putSafely(object, networkKey, getDefaultKey());
        return object;
    }
}
