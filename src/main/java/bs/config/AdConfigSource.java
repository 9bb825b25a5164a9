package bs.config;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * The parsed remote ad configuration: its slots and parameter groups.
 */
public class AdConfigSource {
    private List<AdConfig> items;
    private Map<String, Map<String, String>> params;
    private Map<String, Map<String, String>> classMap;
    private String version;

    public void setItems(List<AdConfig> items) {
        this.items = items;
    }

    public void setParams(Map<String, Map<String, String>> params) {
        this.params = params;
    }

    public void setClassMap(Map<String, Map<String, String>> classMap) {
        this.classMap = classMap;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, Map<String, String>> getParams() {
        return params;
    }

    public Map<String, Map<String, String>> getClassMap() {
        return classMap;
    }

    public AdConfig getAdConfig(String name) {
        if (items != null) {
            for (AdConfig item : items) {
                if (item != null && TextUtils.equals(item.getName(), name)) {
                    return item;
                }
            }
        }
        return null;
    }
}
