// Stand-in for the Unity Ads AdMob adapter's reward item (obfuscated class b).
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.rewarded.RewardItem;

public class b implements RewardItem {
    public String getType() {
        return "";
    }

    public int getAmount() {
        return 1;
    }
}
