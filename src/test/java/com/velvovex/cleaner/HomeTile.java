package com.velvovex.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvovex.cleaner.app.ui.main.PowerMainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Test helper: opens the main screen as the app's start reaches it and taps one of the Home tab's tiles. */
public final class HomeTile {
    private HomeTile() {
    }

    /** The intent of the screen that the tile with this id starts. */
    public static Intent tap(int tileId) {
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // ButterKnife takes one click per frame; a frame left over from an earlier test may still hold it back
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        main.findViewById(tileId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
