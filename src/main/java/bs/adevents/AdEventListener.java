package bs.adevents;

import bs.listener.AdListener2;

/**
 * Placement listener under the names the screens use (shown, closed, clicked).
 */
public class AdEventListener implements AdListener2 {

    public void onAdShown(String placement, String slot) {
    }

    public void onAdClosed(String placement, String slot) {
    }

    public void onAdClicked(String placement, String slot, String msg) {
    }

    @Override
    public void onAdShow(String placement, String slot) {
        onAdShown(placement, slot);
    }

    @Override
    public void onAdDismiss(String placement, String slot) {
        onAdClosed(placement, slot);
    }

    @Override
    public void onAdClick(String placement, String slot, String msg) {
        onAdClicked(placement, slot, msg);
    }
}
