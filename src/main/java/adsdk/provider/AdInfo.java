package adsdk.provider;

/**
 * Events of one loader, passed on to the placement's listener.
 */
public interface AdInfo {
    void onAdFailed(int errorCode);

    void onAdImpression();

    void onAdMessage(String msg);

    void onAdLoaded(AdProvider provider);

    void onAdClick(String msg);

    void onAdDismiss();

    void onAdShow();
}
