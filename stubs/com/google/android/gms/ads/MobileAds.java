// Stand-in for Google Mobile Ads' MobileAds: initialising does nothing, since no ads are served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void disableMediationAdapterInitialization(Context context) {
    }
}
