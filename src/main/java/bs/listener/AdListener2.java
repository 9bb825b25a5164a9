package bs.listener;

/**
 * Events of one ad placement; every event is optional.
 */
public interface AdListener2 {
    default void onAdLoaded(String placement, String slot) {
    }

    default void onAdImpression(String placement, String slot) {
    }

    default void onAdDismiss(String placement, String slot) {
    }

    default void onAdShow(String placement, String slot) {
    }

    default void onAdUnavailable(String placement, String slot) {
    }

    default void onError(String placement, String slot) {
    }

    default void onAdFailed(String placement, String slot, int errorCode) {
    }

    default void onAdClick(String placement, String slot, String msg) {
    }

    default void onAdMessage(String placement, String slot, String msg) {
    }
}
