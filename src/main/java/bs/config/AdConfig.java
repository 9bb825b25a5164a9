package bs.config;

import adsdk.slot.AdSlot;

import java.util.List;

/**
 * One ad slot of the remote ad configuration: its name, network, unit id and display rules.
 */
public class AdConfig implements AdSlot {
    private String name;
    private String type;
    private String unitId;
    private String sdkId;
    private String source;
    private String appId;
    private String appKey;
    private String sceneId;
    private String digest;
    private String bannerSize;
    private long cacheTime;
    private long refreshTime;
    private List<String> includeList;
    private List<String> excludeList;
    private int priority;
    private int style;
    private boolean enabled;
    private boolean autoLoad;
    private boolean showEnabled;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setIncludeList(List<String> includeList) {
        this.includeList = includeList;
    }

    public void setExcludeList(List<String> excludeList) {
        this.excludeList = excludeList;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setShowEnabled(boolean showEnabled) {
        this.showEnabled = showEnabled;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getSlotName() {
        return name;
    }

    @Override
    public String getPlatform() {
        return source;
    }

    @Override
    public String getSourceId() {
        return sdkId;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getBannerSize() {
        return bannerSize;
    }

    public String getAdUnitId() {
        return unitId;
    }

    public String getBannerUnitId() {
        return unitId;
    }

    public int getOrientation() {
        return style;
    }

    public List<String> getNetworks() {
        return includeList;
    }

    public List<String> getAssetKeys() {
        return excludeList;
    }

    public boolean isNativeEnabled() {
        return showEnabled;
    }

    @Override
    public String toString() {
        return name + '/' + source + '/' + unitId;
    }
}
