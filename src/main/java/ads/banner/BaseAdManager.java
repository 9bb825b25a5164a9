package ads.banner;

/**
 * Base of the placement managers.
 */
public abstract class BaseAdManager {
}
