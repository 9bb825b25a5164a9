package bs.interstitial;

import android.app.Activity;

/**
 * State of the interstitial that may follow a finished boost or junk clean when a screen is left.
 * The ad SDKs are stand-ins here and no interstitial ever loads, so none is ready and leaving a
 * screen just finishes it.
 */
public class InterstitialManager {

    private static final InterstitialManager INSTANCE = new InterstitialManager();

    public boolean boostFinished;
    public boolean cleanFinished;
    public boolean showPending;
    public boolean exitPending;

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdReady() {
        return false;
    }

    public boolean shouldShowOnExit() {
        return exitPending && isAdReady();
    }

    public void showAd(Activity activity) {
        showPending = false;
        activity.finish();
    }

    public void showOnExit(Activity activity) {
        exitPending = false;
        showAd(activity);
    }
}
