package app.consent;

public class ConsentStatus {
    public int getVersion() {
        throw null;
    }
    public boolean isLoaded() {
        throw null;
    }
}
