package app.anim;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;

import android.util.IntProperty;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class AnimatedIntProperty<T> extends Property<T, Integer> {
    public AnimatedIntProperty() {
        super(Integer.class, null);
    }

    public abstract void setValue(@NonNull T t, int i);

    @NonNull
    public abstract Integer getValue(T t);

    @SuppressLint("NewApi")
    @NonNull
    public Property<T, Integer> toIntProperty() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new IntProperty<T>(null) {
                @Override
                public void setValue(@NonNull T view, int i) {
                    AnimatedIntProperty.this.setValue(view, i);
                }

                @Override
                @NonNull
                public Integer get(@NonNull T view) {
                    return AnimatedIntProperty.this.getValue(view);
                }
            };
        }
        return this;
    }

    @Override
    public final void set(@NonNull T t, @NonNull Integer num) {
        setValue(t, num);
    }
}
