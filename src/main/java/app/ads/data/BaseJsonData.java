package app.ads.data;

import com.mp.md.simple.StringDecoder;

import org.json.JSONObject;

/**
 * 基础数据类
 * 提供统一的 JSON 转换基础方法
 */
public class BaseJsonData {
    static {
        // 仅解码，结果未使用
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public String getDefaultKey() {
        return StringDecoder.decode("");
    }

    /**
     * 安全地把键值对加到 JSON 对象
     * 不会抛异常
     */
    protected void putSafely(JSONObject json, String key, Object val) {
        try {
            json.put(key, val);
        } catch (Exception ignored) {
        }
    }
}
