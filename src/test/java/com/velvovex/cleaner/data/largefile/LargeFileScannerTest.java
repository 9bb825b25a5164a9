package com.velvovex.cleaner.data.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.velvovex.cleaner.data.largefile.base.BaseLargeFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import testsupport.Singletons;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LargeFileScannerTest {
    private static final long MB = 1024 * 1024;

    @Before
    public void freshScanner() throws Exception {
        Singletons.freshLargeFileScanner();
    }

    @Test
    public void scanKeepsFilesOfTwoMegabytesAndMoreByTypeAndFollowsLaterChanges() throws Exception {
        LargeFileScanner scanner = LargeFileScanner.INSTANCE;
        // The extension lists are hidden (decrypt gives ""), so the test puts in the keys that
        // getExtension yields for its own file names (its separator is hidden too, so "long.mp3"
        // gives the same key as "song.mp3").
        addExtension("videoExtensionSet", "clip.mp4");
        addExtension("imageExtensionSet", "photo.jpg");
        addExtension("audioExtensionSet", "song.mp3");
        addExtension("docExtensionSet", "book.pdf");

        File root = Environment.getExternalStorageDirectory();
        File deep = new File(root, "a/b");
        assertTrue(deep.mkdirs());
        plant(new File(root, "clip.mp4"), 5 * MB);
        plant(new File(deep, "photo.jpg"), 2 * MB);
        plant(new File(root, "song.mp3"), 3 * MB);
        plant(new File(root, "book.pdf"), 4 * MB);
        plant(new File(root, "x"), 6 * MB);  // its key is blank, like the hidden entries: a blank one matches no file
        plant(new File(root, "tiny.mp4"), 2 * MB - 1);
        plant(new File(deep, "small.jpg"), MB);

        scanner.startScanAsync();
        waitFor(() -> scanner.getScanState().get() == LargeFileScanner.STATE_FINISHED);

        LargeFileScanner.ScanSnapshot snap = scanner.snapshot();
        assertFiles(snap, 0, "clip.mp4");
        assertFiles(snap, 1, "photo.jpg");
        assertFiles(snap, 2, "song.mp3");
        assertFiles(snap, 3, "book.pdf");
        assertFiles(snap, 4, "x");
        assertEquals(5 * MB, snap.getStatsByCategory().get(0).getLongCounter().get());
        assertEquals(1, snap.getStatsByCategory().get(1).getIntCounter().get());

        // After the scan the watcher adds a new large file and drops a deleted one from its type.
        File outside = new File(RuntimeEnvironmentDir.tmp(), "long.mp3");
        plant(outside, 3 * MB);
        assertTrue(outside.renameTo(new File(deep, "long.mp3")));
        assertTrue(new File(root, "clip.mp4").delete());
        waitFor(() -> scanner.snapshot().getFilesByCategory().get(2).size() == 2
                && scanner.snapshot().getFilesByCategory().get(0).isEmpty());
        assertTrue(scanner.snapshot().getFilesByCategory().get(2)
                .containsKey(new File(deep, "long.mp3").getAbsolutePath()));
        assertEquals(0, scanner.snapshot().getStatsByCategory().get(0).getLongCounter().get());
    }

    private static void assertFiles(LargeFileScanner.ScanSnapshot snap, int type, String name) {
        Map<String, BaseLargeFile> files = snap.getFilesByCategory().get(type);
        assertEquals(1, files.size());
        BaseLargeFile f = files.values().iterator().next();
        assertEquals(name, f.getDisplayName());
        assertEquals(type, f.getCategory());
        assertFalse(f.getPath().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static void addExtension(String set, String fileName) throws Exception {
        Method ext = LargeFileScanner.class.getDeclaredMethod("getExtension", String.class);
        ext.setAccessible(true);
        Field f = LargeFileScanner.class.getDeclaredField(set);
        f.setAccessible(true);
        ((Set<String>) f.get(LargeFileScanner.INSTANCE)).add((String) ext.invoke(LargeFileScanner.INSTANCE, fileName));
    }

    private static void plant(File file, long size) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static final class RuntimeEnvironmentDir {
        static File tmp() {
            return org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        }
    }
}
