package app.consent;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface ResultCallback {
        void onResult(@Nullable FormError error);
    }
}
