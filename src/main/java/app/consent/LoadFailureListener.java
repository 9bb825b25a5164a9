package app.consent;

/**
 * Callback for load failure.
 */
public interface LoadFailureListener {
    /**
     * Called when the consent form fails to load.
     */
    void onConsentFormLoadFailure(FormError formError);
}
