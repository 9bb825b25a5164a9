// Stand-in for AppLovin MAX's MaxNativeAdView: a frame holding the bound layout and its asset views.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.mainView != null) {
            addView(binder.mainView);
        }
    }

    private <T extends View> T find(int id) {
        return binder.mainView != null && id != 0 ? binder.mainView.<T>findViewById(id) : null;
    }

    public View getMainView() {
        return binder.mainView;
    }

    public TextView getTitleTextView() {
        return find(binder.titleId);
    }

    public TextView getBodyTextView() {
        return find(binder.bodyId);
    }

    public ImageView getIconImageView() {
        return find(binder.iconId);
    }

    public Button getCallToActionButton() {
        return find(binder.ctaId);
    }

    public ViewGroup getOptionsContentViewGroup() {
        return find(binder.optionsId);
    }
}
