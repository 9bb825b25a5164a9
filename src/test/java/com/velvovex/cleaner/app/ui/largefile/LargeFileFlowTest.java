package com.velvovex.cleaner.app.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.R;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.app.ui.largefile.viewmodel.LargeFileViewModel;
import com.velvovex.cleaner.data.largefile.LargeFileScanner;
import com.velvovex.cleaner.utils.SizeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import testsupport.HomeTile;
import testsupport.Singletons;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LargeFileFlowTest {
    private static final long MB = 1024 * 1024;

    @Before
    public void freshScanner() throws Exception {
        Singletons.freshLargeFileScanner();
    }

    @Test
    public void theHomeTileListsLargeFilesByTypeAndDeletesTheSelectedOnes() throws Exception {
        // The extension lists and their separator are hidden (decrypt gives ""), so a name's key is all
        // but its first letter: the test adds the keys of its own names.
        addExtension("videoExtensionSet", "a.mp4");
        addExtension("imageExtensionSet", "d.jpg");
        File root = Environment.getExternalStorageDirectory();
        File big = plant(new File(root, "a.mp4"), 9 * MB);
        File mid = plant(new File(root, "b.mp4"), 4 * MB);
        File other = plant(new File(root, "e.mp4"), 5 * MB);
        plant(new File(root, "c.mp4"), MB);
        plant(new File(root, "d.jpg"), 3 * MB);

        LargeFileActivity activity = open();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertEquals(List.of(row("a.mp4", 9 * MB), row("e.mp4", 5 * MB), row("b.mp4", 4 * MB)), rows(tabs.get(0)));
        assertEquals(List.of(row("d.jpg", 3 * MB)), rows(tabs.get(1)));

        RecyclerView videos = tabs.get(0).requireView().findViewById(R.id.recyclerView);
        videos.getChildAt(0).findViewById(com.tool.power.sweep.clean.R.id.fs).performClick();
        videos.getChildAt(1).findViewById(com.tool.power.sweep.clean.R.id.fs).performClick();
        tabs.get(0).requireView().findViewById(R.id.btnClean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTile.idle(1);
        for (int i = 0; i < 100 && (big.exists() || other.exists()); i++) {
            Thread.sleep(50);  // the files go on an io thread
        }

        assertFalse(big.exists() || other.exists());
        assertTrue(mid.exists());
        assertEquals(List.of(row("b.mp4", 4 * MB)), rows(tabs.get(0)));
        Activity done = HomeTile.awaitResultText(HomeTile.follow(activity));
        assertTrue(done instanceof DoneResultActivity);
        TextView text = done.findViewById(R.id.wc);
        assertEquals(done.getString(R.string.k_), ((Toolbar) done.findViewById(R.id.a06)).getTitle().toString());
        assertEquals(done.getString(R.string.k6, SizeFormatter.formatSize(14 * MB)), text.getText().toString());

        // A large video moved onto storage after the scan is listed when the screen opens again
        File download = plant(new File(RuntimeEnvironment.getApplication().getCacheDir(), "f.mp4"), 6 * MB);
        assertTrue(download.renameTo(new File(root, "f.mp4")));
        for (int i = 0; i < 100 && LargeFileScanner.INSTANCE.snapshot().getFilesByCategory().get(0).size() < 2; i++) {
            Thread.sleep(50);
        }
        List<Fragment> again = open().getSupportFragmentManager().getFragments();
        assertEquals(List.of(row("f.mp4", 6 * MB), row("b.mp4", 4 * MB)), rows(again.get(0)));
    }

    @Test
    public void aNewScanResultClearsTheChecksSoNoOtherFileIsDeleted() throws Exception {
        addExtension("videoExtensionSet", "a.mp4");
        File root = Environment.getExternalStorageDirectory();
        plant(new File(root, "a.mp4"), 9 * MB);
        Fragment videos = open().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = videos.requireView().findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(com.tool.power.sweep.clean.R.id.fs).performClick();
        View clean = videos.requireView().findViewById(R.id.btnClean);
        assertTrue(clean.isEnabled());

        // A larger video arrives and a screen hands on the new scan: the list is rebuilt, the larger first
        File download = plant(new File(RuntimeEnvironment.getApplication().getCacheDir(), "g.mp4"), 12 * MB);
        assertTrue(download.renameTo(new File(root, "g.mp4")));
        for (int i = 0; i < 100 && LargeFileScanner.INSTANCE.snapshot().getFilesByCategory().get(0).size() < 2; i++) {
            Thread.sleep(50);
        }
        LargeFileViewModel.INSTANCE.getLargeFileData().setValue(LargeFileScanner.INSTANCE.snapshot());
        assertEquals(List.of(row("g.mp4", 12 * MB), row("a.mp4", 9 * MB)), rows(videos));
        assertFalse(clean.isEnabled());
    }

    @Test
    public void aListedFileShowsItsDetailsAndOpensThroughTheFileProvider() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/film.mkv");
        file.getParentFile().mkdirs();
        plant(file, 3 * MB);

        LargeFileActivity activity = open();
        Fragment others = activity.getSupportFragmentManager().getFragments().get(4);
        RecyclerView list = others.requireView().findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(com.tool.power.sweep.clean.R.id.a0z).performClick();
        HomeTile.idle(0);
        View detail = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LargeFileDetailDialog).findFirst().get().requireView();

        assertEquals("film.mkv", text(detail, R.id.tvFileName));
        assertEquals(file.getAbsolutePath(), text(detail, R.id.tvPath));
        assertEquals(SizeFormatter.formatSize(3 * MB), text(detail, R.id.tvSizeInfo));
        assertFalse(text(detail, R.id.tvDate).isEmpty());

        detail.findViewById(R.id.tvView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertEquals(activity.getPackageName(), view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the screen from the Home tile and waits until it shows the scan's result. */
    private static LargeFileActivity open() throws InterruptedException {
        LargeFileActivity activity = HomeTile.open(com.tool.power.sweep.clean.R.id.b7, LargeFileActivity.class);
        View content = activity.findViewById(R.id.content_layout);
        for (int i = 0; i < 200 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            HomeTile.idle(1);
        }
        HomeTile.layout(activity);
        return activity;
    }

    private static String row(String name, long size) {
        return name + " " + SizeFormatter.formatSize(size);
    }

    /** Each listed file's name and size, as the tab shows them. */
    private static List<String> rows(Fragment tab) {
        HomeTile.layout(tab.requireActivity());
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            rows.add(((TextView) item.findViewById(com.tool.power.sweep.clean.R.id.a0z)).getText() + " "
                    + ((TextView) item.findViewById(com.tool.power.sweep.clean.R.id.a11)).getText());
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static void addExtension(String set, String fileName) throws Exception {
        Method ext = LargeFileScanner.class.getDeclaredMethod("getExtension", String.class);
        ext.setAccessible(true);
        Field f = LargeFileScanner.class.getDeclaredField(set);
        f.setAccessible(true);
        ((Set<String>) f.get(LargeFileScanner.INSTANCE)).add((String) ext.invoke(LargeFileScanner.INSTANCE, fileName));
    }

    private static File plant(File file, long size) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }
}
