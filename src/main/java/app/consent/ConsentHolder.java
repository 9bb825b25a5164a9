package app.consent;

import androidx.annotation.Nullable;

public class ConsentHolder {
    public boolean isReady() {
        throw null;
    }
    @Nullable
    public final String getMessage() {
        throw null;
    }
    @Nullable
    public ConsentStatus getStatus() {
        throw null;
    }
}
