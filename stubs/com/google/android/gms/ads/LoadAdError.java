// Stand-in for Google Mobile Ads' LoadAdError: the error every load ends in here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The stand-in serves no ads: every request ends with "no fill". */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No ad to show", "stand-in");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
