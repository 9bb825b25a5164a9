package com.simple.mpsdk.adloader;

import adsdk.provider.AdHost;
import adsdk.provider.AdInfo;
import adsdk.provider.AdProvider;
import bs.listener.AdListener2;

public class AdCallbackAdapter implements AdInfo {


    private AdHost listener;
    private String adSlotId;
    private String adSource;
    private String placementName;

    public AdCallbackAdapter(String placementName, String adSlotId, String adSource, AdHost listener) {
        this.adSlotId = adSlotId;
        this.placementName = placementName;
        this.adSource = adSource;
        this.listener = listener;
    }

    private AdListener2 currentCallback() {
        if (listener != null) {
            return listener.getListener();
        }
        return null;
    }

    private boolean isAllowed() {
        if (listener != null) {
            return listener.matchesAdSource(adSlotId, adSource);
        }
        return false;
    }


    @Override
    public void onAdFailed(int errorCode) {
        if (currentCallback() != null) {
            if (errorCode == 3) {
                currentCallback().onAdUnavailable(placementName, adSlotId);
            } else {
                currentCallback().onError(placementName, adSlotId);
                currentCallback().onAdFailed(placementName, adSlotId, errorCode);
            }
        }
    }

    @Override
    public void onAdImpression() {
        if (currentCallback() != null && isAllowed()) {
            currentCallback().onAdImpression(placementName, adSlotId);
        }
    }

    @Override
    public void onAdMessage(String msg) {
        if (currentCallback() != null && isAllowed()) {
            currentCallback().onAdMessage(placementName, adSlotId, msg);
        }
    }

    @Override
    public void onAdLoaded(AdProvider bean) {
        if (currentCallback() != null && isAllowed()) {
            currentCallback().onAdLoaded(placementName, adSlotId);
        }
    }

    @Override
    public void onAdClick(String errorMsg) {
        if (currentCallback() != null && isAllowed()) {
            currentCallback().onAdClick(placementName, adSlotId, errorMsg);
        }
    }

    @Override
    public void onAdDismiss() {
        if (currentCallback() != null && isAllowed()) {
            currentCallback().onAdDismiss(placementName, adSlotId);
        }
    }

    @Override
    public void onAdShow() {
        if (currentCallback() != null && isAllowed()) {
            currentCallback().onAdShow(placementName, adSlotId);
        }
    }
}
