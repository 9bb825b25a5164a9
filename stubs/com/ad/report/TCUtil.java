// Stand-in for the ad-report SDK's TCUtil: starting it records nothing.
package com.ad.report;

import android.content.Context;

public class TCUtil {
    public static void init(Context context) {
    }
}
