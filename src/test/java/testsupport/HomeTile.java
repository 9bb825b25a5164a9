package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvovex.cleaner.app.ui.main.PowerMainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts the main screen, taps one of the Home tab's tiles and starts the activity it asks for. */
public final class HomeTile {
    private HomeTile() {
    }

    /** The intent of the screen that the tile with this id starts. */
    public static Intent tap(int tileId) {
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        idle(2);
        try {
            // ButterKnife's click debounce is process-wide; an earlier test's re-enable ran on its own looper
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        main.findViewById(tileId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    public static <T extends Activity> T open(int tileId, Class<T> expected) {
        Intent next = tap(tileId);
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("the tile started " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The activity the given one started last, built and shown. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The result screen, once it shows its text (DoneResultActivity sets it after a real 10 ms Rx timer). */
    public static Activity awaitResultText(Activity done) throws InterruptedException {
        TextView text = done.findViewById(com.tool.power.sweep.clean.R.id.wc);
        for (int i = 0; i < 100 && text.length() == 0; i++) {
            Thread.sleep(20);
            idle(1);
        }
        return done;
    }

    /** Measures and lays out the whole screen, as a frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 5000);
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
