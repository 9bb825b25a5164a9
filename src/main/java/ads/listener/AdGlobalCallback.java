package ads.listener;

/**
 * Global ad callback that the app may set on the ad manager.
 */
public interface AdGlobalCallback {
}
