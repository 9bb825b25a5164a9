package app.scan;

import android.content.pm.ApplicationInfo;

import app.callback.AppFilter;

import java.util.Comparator;

/** The app manager's filter and its four sort orders (name, size, usage, install date). */
public class SortOrders {

    /** Apps the user installed, and system apps the user updated. */
    public static final AppFilter filter = item -> item != null && item.appInfo != null
            && ((item.appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
            || (item.appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);

    /** A to Z. */
    public static final Comparator<AppItem> byName = (a, b) -> {
        String l1 = a.label != null ? a.label : "";
        String l2 = b.label != null ? b.label : "";
        return l1.compareToIgnoreCase(l2);
    };

    /** Largest first. */
    public static final Comparator<AppItem> bySize = (a, b) -> {
        int c = Long.compare(totalSize(b), totalSize(a));
        return c != 0 ? c : byName.compare(a, b);
    };

    /** Most launched first. */
    public static final Comparator<AppItem> byUsage = (a, b) -> {
        int c = Integer.compare(b.launchCount, a.launchCount);
        return c != 0 ? c : byName.compare(a, b);
    };

    /** Newest first. */
    public static final Comparator<AppItem> byInstallDate = (a, b) -> {
        int c = Long.compare(b.installTime, a.installTime);
        return c != 0 ? c : byName.compare(a, b);
    };

    public static long totalSize(SizeStats s) {
        return s.codeSize + s.dataSize + s.cacheSize + s.externalCodeSize + s.externalDataSize + s.externalCacheSize;
    }
}
