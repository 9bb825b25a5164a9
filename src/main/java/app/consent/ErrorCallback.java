package app.consent;

public interface ErrorCallback {
    void onError(FormError error);
}
