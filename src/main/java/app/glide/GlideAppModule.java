package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideAppModule extends BaseGlideModule {
    public void configureOptions(@NonNull Context context, @NonNull GlideBuilder builder) {}

    public boolean isEnabled() {
        return true;
    }
}
