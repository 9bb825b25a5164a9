package bs.promo;

import app.promo.PromoScheduler;

/**
 * The promo's activity callbacks under the name the application registers them by.
 */
public class PromoLifecycle {

    public static class PromoLifecycleCallbacks extends PromoScheduler.PromoLifecycleCallbacks {
    }
}
