// Stand-in for the Unity Ads AdMob adapter's UnityAdsAdapterUtils (its AdEvent names).
package com.google.ads.mediation.unity;

public class UnityAdsAdapterUtils {
    public enum AdEvent {
        LOADED, OPENED, CLICKED, CLOSED, LEFT_APPLICATION, IMPRESSION, VIDEO_START, REWARD, VIDEO_COMPLETE
    }
}
