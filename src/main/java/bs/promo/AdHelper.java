package bs.promo;

import android.app.Activity;

import app.ads.data.AdManager;
import bs.adevents.AdEventListener;

/**
 * The splash ad: its listener goes to the placement, whose ad shows when the splash screen hands over its
 * layout (AdManager.detachAd).
 */
public class AdHelper {

    public static final AdHelper adHelper = new AdHelper();

    public void showSplashAd(Activity activity, String placement, AdEventListener listener) {
        AdManager.getInstance(activity).setAdListener(placement, listener);
    }
}
