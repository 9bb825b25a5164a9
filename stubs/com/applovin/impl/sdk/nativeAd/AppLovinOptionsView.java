// Stand-in for AppLovin's internal AppLovinOptionsView (the ad-choices frame of a native ad).
package com.applovin.impl.sdk.nativeAd;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinOptionsView extends FrameLayout {
    public AppLovinOptionsView(Context context) {
        super(context);
    }
}
