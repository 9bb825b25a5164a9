package adsdk.slot;

/**
 * What a loader reads of an ad slot.
 */
public interface AdSlot {
    String getPlatform();

    String getBannerSize();

    String getSourceId();

    String getSlotName();

    String getUnitId();
}
