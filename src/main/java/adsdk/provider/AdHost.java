package adsdk.provider;

import bs.listener.AdListener2;

/**
 * The placement that owns a loader.
 */
public interface AdHost {
    boolean matchesAdSource(String adName, String sid);

    AdInfo getAdInfo(AdProvider provider);

    AdListener2 getListener();
}
