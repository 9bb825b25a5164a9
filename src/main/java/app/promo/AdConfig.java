package app.promo;

/**
 * The ad the result screens ask for: the interstitial after a finished job, by its placement id.
 */
public class AdConfig {

    private static final String RESULT_AD_ID = "result";

    final String placementId;

    private AdConfig(String placementId) {
        this.placementId = placementId;
    }

    public static AdConfig getDefault() {
        return new AdConfig(RESULT_AD_ID);
    }

    public static AdConfig config() {
        return getDefault();
    }

    public static AdConfig create() {
        return getDefault();
    }

    public static AdConfig current() {
        return getDefault();
    }

    public static String getId() {
        return RESULT_AD_ID;
    }

    public static String getPlacementId() {
        return RESULT_AD_ID;
    }

    public static String getInterstitialId() {
        return RESULT_AD_ID;
    }

    public static String getCleanResultAdId() {
        return RESULT_AD_ID;
    }
}
