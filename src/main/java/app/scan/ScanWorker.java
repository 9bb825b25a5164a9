package app.scan;

import android.app.usage.StorageStats;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import app.callback.AppFilter;
import app.callback.ScanRequest;
import cleaner.dispatch.CallbackHandler;

import com.velvovex.cleaner.utils.StorageStatsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the installed apps for one ScanRequest on ScanManager's thread: labels, icons and install dates first,
 * then each app's size. Its results reach the request on the main thread through a CallbackHandler.
 */
public class ScanWorker {
    private static int nextId;

    public final int id;
    public final WeakReference<ScanRequest> requestRef;
    /** The last list that queryApps built. */
    public ArrayList<AppItem> payload;

    private final Context context;
    private final PackageManager packageManager;
    private final int flags;
    private final Handler worker;
    private final CallbackHandler callbacks = new CallbackHandler();
    private final List<AppItem> apps = new ArrayList<>();

    public ScanWorker(ScanRequest request, Context context, Looper looper, int flags) {
        this.id = ++nextId;
        this.requestRef = new WeakReference<>(request);
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.flags = flags;
        this.worker = new Handler(looper);
    }

    public void setActive(boolean active) {
        callbacks.updateListener(this, active);
        if (!active) {
            worker.removeCallbacksAndMessages(null);
        }
    }

    /** Running: read the apps again (an app may have come or gone meanwhile). */
    public void setRunning(boolean running) {
        callbacks.obtainMessage(6, running ? 1 : 0, 0).sendToTarget();
        worker.removeCallbacksAndMessages(null);
        if (running) {
            worker.post(this::load);
        }
    }

    public synchronized ArrayList<AppItem> getApps() {
        return new ArrayList<>(apps);
    }

    public synchronized ArrayList<AppItem> queryApps(AppFilter filter, Comparator<AppItem> comparator) {
        ArrayList<AppItem> list = new ArrayList<>();
        for (AppItem item : apps) {
            if (filter == null || filter.filterApp(item)) {
                list.add(item);
            }
        }
        if (comparator != null) {
            Collections.sort(list, comparator);
        }
        payload = list;
        return list;
    }

    private void load() {
        List<AppItem> items = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (ApplicationInfo info : packageManager.getInstalledApplications(flags)) {
            items.add(new AppItem(context, info, now));
        }
        synchronized (this) {
            apps.clear();
            apps.addAll(items);
        }
        callbacks.sendEmptyMessage(2);
        callbacks.sendEmptyMessage(3);
        for (AppItem item : items) {
            try {
                StorageStats stats = StorageStatsUtils.queryStorageStats(context, item.appInfo.packageName).get(0);
                synchronized (item) {
                    item.codeSize = stats.getAppBytes();
                    item.cacheSize = stats.getCacheBytes();
                    item.dataSize = stats.getDataBytes() - stats.getCacheBytes();
                    item.sizeText = Formatter.formatFileSize(context, SortOrders.totalSize(item));
                }
                callbacks.obtainMessage(4, item.appInfo.packageName).sendToTarget();
            } catch (Exception e) {
                // no usage access, or the app is gone: its size stays unknown
            }
        }
        callbacks.sendEmptyMessage(5);
    }
}
