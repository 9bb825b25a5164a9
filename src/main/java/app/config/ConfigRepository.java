package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.config2.JsonConfigParser;
import app.remoteconfig.Config;
import bs.config.AdConfig;
import bs.config.AdConfigSource;

import com.mp.md.simple.StringDecoder;

import java.util.Map;

/**
 * The ad layer's view of remote config: plain values and the ad configuration parsed from it.
 */
public class ConfigRepository {
    private static final String adConfigKey = StringDecoder.decode("");
    private static ConfigRepository instance;

    private AdConfigSource source;

    private ConfigRepository() {
    }

    public static synchronized ConfigRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigRepository();
        }
        return instance;
    }

    public void init() {
        String json = Config.getRawValue(adConfigKey);
        source = TextUtils.isEmpty(json) ? null : new JsonConfigParser().parseConfig(json);
    }

    public AdConfigSource getConfigSource() {
        if (source == null) {
            init();
        }
        return source;
    }

    public AdConfig getAdConfig(String name) {
        AdConfigSource s = getConfigSource();
        return s != null ? s.getAdConfig(name) : null;
    }

    public boolean isAvailable(String name) {
        return getAdConfig(name) != null;
    }

    public String getString(String key) {
        return Config.getRawValue(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getConfigValue(String key) {
        return getString(key);
    }

    public Map<String, Map<String, String>> getConfigMap() {
        AdConfigSource s = getConfigSource();
        return s != null ? s.getClassMap() : null;
    }

    public Map<String, Map<String, String>> getDefaultConfigMap() {
        AdConfigSource s = getConfigSource();
        return s != null ? s.getParams() : null;
    }
}
