package testsupport;

import ads.banner.ConfigCache;
import app.media.MediaManager;

import com.velvovex.cleaner.data.largefile.LargeFileScanner;
import com.velvovex.cleaner.data.largefile.base.FileCounters;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Puts the app's process-wide singletons back to their first state: Robolectric runs every test class in one
 * process, where each test has its own application and storage but the singletons keep an earlier test's.
 */
public final class Singletons {
    private Singletons() {
    }

    /** No vault manager yet: the next MediaManager.init builds one on this test's application. */
    public static void freshMediaManager() throws ReflectiveOperationException {
        field(MediaManager.class, "sInstance").set(null, null);
    }

    /** No ad-slot cache yet: the next ConfigCache.getInstance builds one on this test's application. */
    public static void freshConfigCache() throws ReflectiveOperationException {
        field(ConfigCache.class, "instance").set(null, null);
    }

    /** Not scanned, nothing found, and no folder of an earlier test's storage watched. */
    public static void freshLargeFileScanner() throws ReflectiveOperationException {
        LargeFileScanner scanner = LargeFileScanner.INSTANCE;
        scanner.getScanState().set(LargeFileScanner.STATE_IDLE);
        field(LargeFileScanner.class, "notified").setBoolean(scanner, false);
        for (Map<?, ?> files : scanner.snapshot().getFilesByCategory().values()) {
            files.clear();
        }
        for (FileCounters counters : scanner.snapshot().getStatsByCategory().values()) {
            counters.getLongCounter().set(0);
            counters.getIntCounter().set(0);
        }
        Object walker = field(LargeFileScanner.class, "walker").get(scanner);
        List<?> watchers = (List<?>) field(walker.getClass(), "watchers").get(walker);
        synchronized (walker) {
            for (Object watcher : watchers) {
                ((android.os.FileObserver) watcher).stopWatching();
            }
            watchers.clear();
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
