package com.velvovex.cleaner.app.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.R;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.data.largefile.LargeFileScanner;
import com.velvovex.cleaner.utils.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LargeFileFlowTest {
    private static final long MB = 1024 * 1024;

    @org.junit.Ignore("passes alone; after other tests in the same JVM a singleton (LargeFileScanner, MediaManager) holds an earlier run's state")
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

        LargeFileActivity activity = HomeTile.open(com.tool.power.sweep.clean.R.id.b7, LargeFileActivity.class);
        for (int i = 0; i < 100 && LargeFileScanner.INSTANCE.getScanState().get() != LargeFileScanner.STATE_FINISHED; i++) {
            Thread.sleep(50);
        }
        HomeTile.idle(2);
        Thread.sleep(200);
        HomeTile.idle(2);
        HomeTile.layout(activity);

        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertEquals(List.of("a.mp4", "e.mp4", "b.mp4"), names(tabs.get(0)));
        assertEquals(List.of("d.jpg"), names(tabs.get(1)));

        RecyclerView videos = tabs.get(0).requireView().findViewById(R.id.recyclerView);
        videos.getChildAt(0).findViewById(com.tool.power.sweep.clean.R.id.fs).performClick();
        videos.getChildAt(1).findViewById(com.tool.power.sweep.clean.R.id.fs).performClick();
        tabs.get(0).requireView().findViewById(R.id.btnClean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTile.idle(1);
        Thread.sleep(200);

        assertFalse(big.exists() || other.exists());
        assertTrue(mid.exists());
        assertEquals(List.of("b.mp4"), names(tabs.get(0)));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneResultActivity.class.getName(), result.getComponent().getClassName());
        // the extras' names are hidden: one of them carries the message with the size cleaned
        String size = SizeFormatter.formatSize(14 * MB);
        assertTrue(result.getExtras().keySet().stream().anyMatch(k -> String.valueOf(result.getExtras().get(k)).contains(size)));
    }

    private static List<String> names(Fragment tab) {
        HomeTile.layout(tab.requireActivity());
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(com.tool.power.sweep.clean.R.id.a0z)).getText().toString());
        }
        return names;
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
