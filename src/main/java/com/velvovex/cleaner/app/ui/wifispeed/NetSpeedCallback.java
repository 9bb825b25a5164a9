package com.velvovex.cleaner.app.ui.wifispeed;

import android.content.Context;

import app.ads.AdManager;
import app.promo.NativeAdHelper;

/** Keeps the times that NetBroadcastReceiver's cooldown reads: when the prompt was triggered and when it showed. */
public class NetSpeedCallback extends NativeAdHelper.AdCallback {

    private final long triggerTime;

    public NetSpeedCallback(NetBroadcastReceiver receiver, Context context, long triggerTime) {
        this.triggerTime = triggerTime;
    }

    @Override
    public void onAdLoading() {
        AdManager.getInstance().setLastTime("trigger", triggerTime);
    }

    @Override
    public void onAdShown() {
        AdManager.getInstance().setLastTime("show", System.currentTimeMillis());
    }
}
