package com.velvovex.cleaner.app.ui.mitarex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app-data clean from its Home tile, as far as it runs here: the supported apps' package names and the
 * category names are hidden (README 'Hidden strings'), so the list holds no app and the scan files nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MitaRexFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tileOpensAppListThenScanEndsOnItsEmptyState() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        String[] names = {"a.jpg", "b.mp4", "c.mp3", "d.pdf", "e.log"};
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[1024]);
            }
        }
        Activity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        enableClicks();
        main.findViewById(R.id.al).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(AppsCleanListActivity.class.getName(), list.getComponent().getClassName());
        Activity apps = Robolectric.buildActivity(AppsCleanListActivity.class, list).setup().get();
        idle();
        RecyclerView rows = apps.findViewById(com.velvovex.cleaner.R.id.recyclerView);
        assertEquals(0, rows.getAdapter().getItemCount());

        // MitaRexActivity as a row of the list starts it
        Activity screen = Robolectric.buildActivity(MitaRexActivity.class,
                new Intent(app, MitaRexActivity.class)).setup().get();
        View empty = screen.findViewById(com.velvovex.cleaner.R.id.empty_layout);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            idle();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        for (String name : names) {
            assertTrue(name, new File(dir, name).exists());
        }
    }

    /** ButterKnife's click debounce is static: a click in an earlier test whose re-enable never ran leaves it off. */
    static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
