package app.consent;

public class FormError {
    public FormError(int errorCode, String message) {
    }
}
