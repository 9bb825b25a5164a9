package com.velvovex.cleaner.app.ui.mitarex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.mitarex.manager.MitaRexManager;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem;
import com.velvovex.cleaner.app.ui.mitarex.bean.MitaRexViewModel;
import com.velvovex.cleaner.utils.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import testsupport.HomeTile;

/**
 * The app-data clean from its Home tile, as far as it runs here: the supported apps' package names and the
 * category names are hidden (README 'Hidden strings'), so the list holds the one app named "" and the scan files
 * nothing. The cleans then run on files planted under the categories' (hidden) names.
 */
@RunWith(RobolectricTestRunner.class)
public class MitaRexFlowTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();

    private static File plant(String name, int size, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    private static AppClearItem item(File file) {
        return new AppClearItem("", file.getPath(), file.getName(), file.length(), file.lastModified(), "", false);
    }

    /** Runs the screens' coroutines (real delays on the IO threads) until the condition holds. */
    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            HomeTile.idle(1);
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void waitFor(Activity activity, int viewId) throws Exception {
        waitUntil(() -> activity.findViewById(viewId).getVisibility() == View.VISIBLE);
    }

    private Intent cleanResult(Activity from) throws Exception {
        for (int i = 0; i < 100; i++) {
            HomeTile.idle(1);
            Thread.sleep(100);
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(DoneResultActivity.class.getName())) {
                return shadowOf(from).getNextStartedActivity();
            }
        }
        throw new AssertionError("no result screen");
    }

    /** Home tile, the list's row of the installed app, then its scan: the screen ends on its empty state. */
    private MitaRexActivity scanFromTile() throws Exception {
        PackageInfo hidden = new PackageInfo();
        hidden.packageName = "";  // the supported packages' names as the hidden table holds them here
        shadowOf(app.getPackageManager()).installPackage(hidden);
        Intent list = HomeTile.tap(R.id.al);
        assertEquals(AppsCleanListActivity.class.getName(), list.getComponent().getClassName());
        Activity apps = Robolectric.buildActivity(AppsCleanListActivity.class, list).setup().get();
        HomeTile.idle(1);
        HomeTile.layout(apps);
        RecyclerView rows = apps.findViewById(com.velvovex.cleaner.R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent scan = shadowOf(apps).getNextStartedActivity();
        assertEquals(MitaRexActivity.class.getName(), scan.getComponent().getClassName());
        MitaRexActivity screen = Robolectric.buildActivity(MitaRexActivity.class, scan).setup().get();
        waitFor(screen, com.velvovex.cleaner.R.id.empty_layout);
        return screen;
    }

    @Test
    public void tileListRowScanEndsOnItsEmptyStateAndKeepsTheFiles() throws Exception {
        String[] names = {"a.jpg", "b.mp4", "c.mp3", "d.pdf", "e.log", "com.app/f"};
        for (String name : names) {
            plant(name, 1024, System.currentTimeMillis());
        }
        scanFromTile();
        for (String name : names) {
            assertTrue(name, new File(Environment.getExternalStorageDirectory(), name).exists());
        }
    }

    /** One-tap clean: only the junk category's files go, the result shows their sizes, and each clean counts anew. */
    @Test
    public void oneTapCleanDeletesOnlyTheJunkAndReportsItsSize() throws Exception {
        MitaRexActivity screen = scanFromTile();
        File junk = plant("junk/x.tmp", 100, System.currentTimeMillis());
        File kept = plant("kept/y.bin", 300, System.currentTimeMillis());
        HashMap<String, List<AppClearItem>> found = new HashMap<>();
        found.put(MitaRexManager.INSTANCE.getOtherCategory(), new ArrayList<>(Arrays.asList(item(junk))));
        found.put("kept by the clean", new ArrayList<>(Arrays.asList(item(kept))));
        setFound(found);
        assertEquals(SizeFormatter.formatSize(100), ((TextView) screen.findViewById(com.velvovex.cleaner.R.id.junk_size)).getText().toString());

        screen.findViewById(com.velvovex.cleaner.R.id.af_scan_clean).performClick();
        assertEquals(SizeFormatter.formatSize(100), cleanResult(screen).getStringExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO));
        waitFor(screen, com.velvovex.cleaner.R.id.scan_info_layout);
        assertFalse(junk.exists());
        assertTrue(kept.exists());

        File junk2 = plant("junk/z.tmp", 50, System.currentTimeMillis());
        HashMap<String, List<AppClearItem>> left = new HashMap<>(MitaRexViewModel.INSTANCE.getMitaRexTotalData().getValue());
        left.put(MitaRexManager.INSTANCE.getOtherCategory(), new ArrayList<>(Arrays.asList(item(junk2))));
        setFound(left);
        screen.findViewById(com.velvovex.cleaner.R.id.af_scan_clean).performClick();
        assertEquals(SizeFormatter.formatSize(50), cleanResult(screen).getStringExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO));
        waitFor(screen, com.velvovex.cleaner.R.id.scan_info_layout);
        assertTrue(kept.exists());
    }

    /** A kind's row: its files grouped by day; the checked day's files, and only those, are deleted. */
    @Test
    public void detailDeletesExactlyTheCheckedFiles() throws Exception {
        MitaRexActivity screen = scanFromTile();
        long now = System.currentTimeMillis();
        File a = plant("pics/a.jpg", 100, now);
        File b = plant("pics/b.jpg", 200, now - 1000);
        File c = plant("pics/c.jpg", 400, now - 3 * DAY);
        HashMap<String, List<AppClearItem>> found = new HashMap<>();
        found.put(MitaRexManager.INSTANCE.getSecondCategory(), new ArrayList<>(Arrays.asList(item(c), item(a), item(b))));
        setFound(found);
        screen.findViewById(com.velvovex.cleaner.R.id.af_file_image_ll).performClick();
        Intent grid = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppClearDetailGridActivity.class.getName(), grid.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(AppClearDetailGridActivity.class, grid).setup().get();
        HomeTile.idle(1);
        HomeTile.layout(detail);
        RecyclerView rows = detail.findViewById(com.velvovex.cleaner.R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());  // today: header, a, b; three days ago: header, c
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        TextView clean = detail.findViewById(com.velvovex.cleaner.R.id.clean_btn);
        assertTrue(clean.getText().toString().endsWith(SizeFormatter.formatSize(300)));

        clean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        cleanResult(detail);
        // the list left is written back for the scan screen
        waitUntil(() -> MitaRexViewModel.INSTANCE.getMitaRexTotalData().getValue().get(MitaRexManager.INSTANCE.getSecondCategory()).size() == 1);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
    }

    @SuppressWarnings("unchecked")
    private static void setFound(HashMap<String, List<AppClearItem>> found) {
        ((androidx.lifecycle.MutableLiveData<Object>) (Object) MitaRexViewModel.INSTANCE.getMitaRexTotalData()).setValue(found);
        HomeTile.idle(1);
    }
}
