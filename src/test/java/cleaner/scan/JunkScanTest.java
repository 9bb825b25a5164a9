package cleaner.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import app.ad.AdJunkScanner;
import app.apk.ApkJunkScanner;
import app.junk.tmplog.TmpLogJunkItem;
import app.residual.ResidualJunkScanner;
import app.temp.TempJunkScanner;
import bs.junk.AppCacheScanner;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.junkclean.junkscan.JunkScanPresenterImpl;
import com.velvovex.cleaner.app.ui.junkclean.junkscan.JunkScanView;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkScanListener;
import com.velvovex.cleaner.data.junk.base.JunkType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {
    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
    }

    private File plant(String path, int bytes) throws IOException {
        return plant(root, path, bytes);
    }

    private static File plant(File base, String path, int bytes) throws IOException {
        File file = new File(base, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("scan did not end", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Runs one scanner the way the manager does and returns what it found. */
    private List<JunkItem> scan(java.util.function.Function<List<JunkItem>, Object> make) throws Exception {
        List<JunkItem> items = new LinkedList<>();
        Object scanner = make.apply(items);
        List<JunkScanListener> listeners = new ArrayList<>();
        Set<JunkType> ended = new HashSet<>();
        listeners.add(new JunkScanListener() {
            @Override
            public void onItemScanned(JunkItem item) {
            }

            @Override
            public void onScanComplete(JunkType type) {
                ended.add(type);
            }
        });
        scanner.getClass().getMethod("scan", List.class).invoke(scanner, listeners);
        waitFor(() -> !ended.isEmpty());
        return items;
    }

    private static List<String> paths(List<JunkItem> items) {
        List<String> paths = new ArrayList<>();
        for (JunkItem item : items) {
            paths.addAll(((TmpLogJunkItem) item).paths);
        }
        return paths;
    }

    private static class ScreenView implements JunkScanView {
        final Set<JunkType> ticked = EnumSet.noneOf(JunkType.class);
        long shownSize = -1;
        long result = -1;

        @Override
        public void onScanComplete(JunkType junkType) {
            ticked.add(junkType);
        }

        @Override
        public void updateJunkSize(long size) {
            shownSize = size;
        }

        @Override
        public void onAllScanComplete(long junkSizeResult) {
            result = junkSizeResult;
        }
    }

    @Test
    public void scanScreenFindsEachKindAndCleanDeletesExactlyTheCheckedFiles() throws Exception {
        // the user's own files within four levels: no kind takes them
        List<File> userFiles = List.of(plant("DCIM/Camera/photo.jpg", 700), plant("Documents/report.pdf", 600),
                plant("Music/song.mp3", 900));
        File apk = plant("Download/game.apk", 1000);
        File residual = plant("Android/data/com.gone.app/files/save.dat", 300);
        install("com.other.app");
        String cacheName = StringDecryptor.decrypt("Ew4UDRc=");  // the child AppCacheScanner looks for
        // Other apps' external cache folders sit beside this app's own (here: beside its <package>-cache).
        File cacheRoot = new File(AppCacheScanner.externalCacheRoot(app));
        File cache = plant(cacheRoot, "com.other.app/" + cacheName + "/img.bin", 500);
        File thumb = plant("DCIM/.thumbnails/t1.jpg", 200);
        File ad = plant("Android/data/com.other.app/.ads/banner.bin", 400);

        ScreenView view = new ScreenView();
        JunkScanPresenterImpl presenter = new JunkScanPresenterImpl(app);
        presenter.attachView(view);
        presenter.onStart();
        // each scanner reads finished on its io thread before its tick reaches the main thread, so the result
        // can come before the last tick: wait for every tick
        waitFor(() -> view.result >= 0 && view.ticked.size() == JunkType.values().length);

        assertEquals(EnumSet.allOf(JunkType.class), view.ticked);
        JunkScanManager manager = JunkScanManager.getInstance(app);
        assertEquals(paths(manager.getApkJunk()).toString(), 1, manager.getApkJunk().size());
        assertEquals(apk.getAbsolutePath(), paths(manager.getApkJunk()).get(0));
        assertEquals(residual.getParentFile().getParent(), paths(manager.getResidualJunk()).get(0));
        assertEquals(thumb.getAbsolutePath(), paths(manager.getTempJunk()).get(0));
        assertEquals(ad.getParent(), paths(manager.getAdJunk()).get(0));
        assertEquals(1, manager.getCacheJunk().size());
        assertEquals(500, manager.getCacheJunk().get(0).getSize());
        // The tmp/log suffixes are hidden (""), and a blank suffix matches no file.
        assertTrue(manager.getBigFileJunk().isEmpty());
        long total = 0;
        for (List<JunkItem> kind : List.of(manager.getApkJunk(), manager.getResidualJunk(), manager.getTempJunk(),
                manager.getAdJunk(), manager.getCacheJunk(), manager.getBigFileJunk())) {
            for (JunkItem item : kind) {
                assertTrue(item.isCleaned());
                total += item.getSize();
            }
        }
        assertEquals(1000 + 300 + 500 + 200 + 400, total);
        assertEquals(total, view.result);
        assertEquals(total, view.shownSize);

        // Unchecked on the result screen: the other app's cache stays.
        manager.getCacheJunk().get(0).setCleaned(false);
        manager.cleanAll();

        assertTrue(userFiles.stream().allMatch(File::exists));
        assertTrue(cache.exists());
        assertFalse(apk.exists());
        assertFalse(residual.getParentFile().getParentFile().exists());
        assertFalse(thumb.exists());
        assertTrue(thumb.getParentFile().exists());
        assertFalse(ad.getParentFile().exists());
        // What was cleaned no longer counts as found junk.
        assertEquals(0, manager.getTotalSize());
        assertTrue(manager.getApkJunk().isEmpty());
        assertEquals(1, manager.getCacheJunk().size());
    }

    /** The user leaves the scan screen and comes back while its scan runs: what it finds is still ticked and counted once. */
    @Test
    public void returningWhileTheScanRunsStillTicksAndCountsWhatItFinds() throws Exception {
        plant("Download/game.apk", 1000);
        plant("DCIM/.thumbnails/t1.jpg", 200);
        ScreenView view = new ScreenView();
        JunkScanPresenterImpl presenter = new JunkScanPresenterImpl(app);
        presenter.attachView(view);
        presenter.onStart();
        presenter.onStart();
        waitFor(() -> view.result >= 0 && view.ticked.size() == JunkType.values().length);
        assertEquals(1200, view.result);
        assertTrue(JunkScanManager.getInstance(app).getApkJunk().get(0).isCleaned());
    }

    @Test
    public void emptyDeviceEndsTheScanWithNothingFound() throws Exception {
        ScreenView view = new ScreenView();
        JunkScanPresenterImpl presenter = new JunkScanPresenterImpl(app);
        presenter.attachView(view);
        presenter.onStart();
        waitFor(() -> view.result >= 0 && view.ticked.size() == JunkType.values().length);
        assertEquals(EnumSet.allOf(JunkType.class), view.ticked);
        assertEquals(0, view.result);
    }

    @Test
    public void apkRuleTakesInstallerFilesOnly() throws Exception {
        File apk = plant("a/b/c/Old.APK", 10);
        plant("a/notes.apk.txt", 10);
        plant("a/b/c/d/e/deep.apk", 10);  // below the walk's four levels
        assertEquals(List.of(apk.getAbsolutePath()), paths(scan(items -> new ApkJunkScanner(app, items))));
    }

    @Test
    public void residualRuleTakesFoldersOfAppsNoLongerInstalled() throws Exception {
        install("com.kept.app");
        plant("Android/data/com.kept.app/f", 10);
        plant("Android/data/" + app.getPackageName() + "/f", 10);
        File data = plant("Android/data/com.gone.app/f", 10);
        File obb = plant("Android/obb/com.gone.app/main.obb", 10);
        List<JunkItem> found = scan(items -> new ResidualJunkScanner(app, items));
        assertEquals(1, found.size());
        assertEquals("com.gone.app", found.get(0).getName());
        assertEquals(List.of(data.getParent(), obb.getParent()), paths(found));
    }

    @Test
    public void adRuleTakesAdCacheFolders() throws Exception {
        File ads = plant("x/.ads/1", 10);
        File adCache = plant("y/AdCache/2", 10);
        plant("z/adventure/3", 10);
        plant("z/ads.txt", 10);
        List<String> found = paths(scan(items -> new AdJunkScanner(app, items)));
        assertEquals(2, found.size());
        assertTrue(found.contains(ads.getParent()));
        assertTrue(found.contains(adCache.getParent()));
    }

    @Test
    public void thumbnailRuleTakesTheFilesOfThumbnailFolders() throws Exception {
        File t1 = plant("DCIM/.thumbnails/1.jpg", 10);
        File t2 = plant("Pictures/.thumbnails/2.jpg", 10);
        plant("DCIM/Camera/photo.jpg", 10);
        List<JunkItem> found = scan(items -> new TempJunkScanner(app, items));
        assertEquals(1, found.size());
        assertEquals(Set.of(t1.getAbsolutePath(), t2.getAbsolutePath()), new HashSet<>(paths(found)));
    }

    @Test
    public void externalCacheRuleTakesOtherAppsCacheFoldersOnly() throws Exception {
        String cacheName = StringDecryptor.decrypt("Ew4UDRc=");
        File cacheRoot = new File(AppCacheScanner.externalCacheRoot(app));
        plant(cacheRoot, "com.other.app/" + cacheName + "/a", 30);
        plant(cacheRoot, "com.other.app/files/b", 70);
        plant(cacheRoot, app.getPackageName() + "/" + cacheName + "/own", 50);
        List<JunkItem> found = scan(items -> new AppCacheScanner(app, items));
        assertEquals(1, found.size());
        assertEquals(30, found.get(0).getSize());
    }
}
