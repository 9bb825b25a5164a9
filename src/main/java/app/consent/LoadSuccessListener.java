package app.consent;

/**
 * Callback for successful load of the consent form.
 */
public interface LoadSuccessListener {
    /**
     * Called when the consent form is successfully loaded.
     */
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
