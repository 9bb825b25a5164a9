package app.consent;

public interface DismissCallback {
    void onDismissed();
}
