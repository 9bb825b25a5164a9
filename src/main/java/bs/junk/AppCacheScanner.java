/*
 * Scans for app cache junk in two stages and reports each find to listeners on the main thread.
 * scan concatenates an optional stage that bundles other apps' external cache folders into one
 * ExternalCacheJunk with a stage that reads per-app AppCacheJunk rules from the database for
 * launchable packages. The stages run one after the other on the io scheduler; each emitted item
 * is added to the shared items list and passed to every listener. Completion is announced with the
 * APP_CACHE type only when the finished flag, set by the package stage, is true.
 */
package bs.junk;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.velvovex.cleaner.data.junk.base.JunkCategory;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkScanListener;
import com.velvovex.cleaner.data.junk.base.JunkType;
import com.velvovex.cleaner.utils.PackageUtils;

import app.database.DbHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.log.Logger2;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AppCacheScanner extends JunkCategory {
    private static final String TAG = "g";

    /**
     * Emits one AppCacheJunk per launchable package that has a database entry and a positive size,
     * then sets finished before completing.
     */
    private Observable<JunkItem> scanPackageCaches() {
        return Observable.create(emitter -> {
            List<PackageInfo> packages = PackageUtils.getLaunchablePackages(this.context);
            Map<String, AppCacheJunk> appCaches = null;
            // Without readable rules the scan goes on with no per-app patterns.
            try {
                appCaches = new DbHelper(this.context).queryPackages(packages);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (PackageInfo info : packages) {
                AppCacheJunk junk = null;
                if (appCaches != null) {
                    junk = appCaches.get(info.packageName);
                }
                // getSize resolves and sums the paths here, so packages with nothing on disk are
                // skipped before any PackageManager call.
                if (junk != null && junk.getSize() > 0) {
                    try {
                        if (this.context.getPackageManager() != null) {
                            junk.setAppInfo(this.context.getPackageManager()
                                    .getApplicationInfo(junk.packageName, 0));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (junk.getSize() > 0) {
                        emitter.onNext(junk);
                    }
                }
            }
            this.finished = true;
            emitter.onComplete();
        });
    }

    // Parent directory shared by the apps' external cache folders, or "" if unavailable.
    public static String externalCacheRoot(Context c) {
        File cacheDir = c.getExternalCacheDir();
        String cacheDirPath = null;
        if (cacheDir != null) {
            cacheDirPath = cacheDir.getAbsolutePath();
        }
        if (TextUtils.isEmpty(cacheDirPath)) {
            return "";
        }
        // Cuts the path at the first occurrence of this app's package name, for example
        // /storage/x/Android/data/pkg.name/cache with package pkg.name gives
        // /storage/x/Android/data/.
        return cacheDirPath.substring(0, cacheDirPath.indexOf(c.getPackageName()));
    }

    // Gathers the cache folders of other apps into one item; null below API 23 or without a context.
    private Observable<JunkItem> scanExternalCacheDirs() {
        if (Build.VERSION.SDK_INT < 23 || this.context == null) {
            return null;
        }
        return Observable.create(emitter -> {
            String expectedParentPath = externalCacheRoot(this.context);
            File cache = new File(expectedParentPath);
            File[] contents = cache.listFiles();
            // Nothing is emitted when the listing fails or is empty, but the stage still completes
            // so the package stage runs.
            if (contents != null && contents.length > 0) {
                ExternalCacheJunk externalCache = new ExternalCacheJunk(this.context);
                for (File item : contents) {
                    // The app's own folder is skipped by a substring match on its package name.
                    if (!item.getAbsolutePath().contains(this.context.getPackageName())) {
                        // Only folders with a sub-entry of the decoded name are added.
                        File subCache = new File(item, decrypt("Ew4UDRc="));
                        if (subCache.exists()) {
                            externalCache.addResolvedPath(subCache.getAbsolutePath());
                        }
                    }
                }
                // The single bundled item is emitted only when the added folders hold data.
                if (externalCache.getSize() > 0) {
                    emitter.onNext(externalCache);
                }
            }
            emitter.onComplete();
        });
    }

    /**
     * concat subscribes to the stages in order, so external caches arrive before per-app items;
     * work runs on io and results are delivered on the main thread. Callers can cancel through the
     * returned Disposable.
     */
    public Disposable scan(List<JunkScanListener> junkScanListener) {
        List<Observable<JunkItem>> observables = new LinkedList();
        Observable<JunkItem> externalCaches = scanExternalCacheDirs();
        if (externalCaches != null) {
            observables.add(externalCaches);
        }
        observables.add(scanPackageCaches());
        // Start time in milliseconds; elapsed time is divided by 1000 and truncated, so 2500 ms
        // logs 2.
        long scanStartTime = new Date().getTime();
        return Observable.concat(observables).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            // items is the list handed to the constructor, so results appear in the caller's list
            // as they arrive.
            this.items.add(item);
            if (junkScanListener != null && junkScanListener.size() > 0) {
                for (JunkScanListener listener : junkScanListener) {
                    listener.onItemScanned(item);
                }
            }
        }, throwable -> {
            Logger2.log(TAG, throwable.getMessage());
        }, () -> {
            if (this.finished) {
                long timeElapsed = (new Date().getTime() - scanStartTime) / 1000;
                Log.i(TAG, decrypt("MR8HJhMFHQkwDwQPAAAAElNdQUQX") + timeElapsed
                        + decrypt("UBw="));
                if (junkScanListener != null && junkScanListener.size() > 0) {
                    for (JunkScanListener listener : junkScanListener) {
                        listener.onScanComplete(JunkType.APP_CACHE);
                    }
                }
            }
        });
    }

    /**
     * The context and the shared result list are handed to JunkCategory.
     */
    public AppCacheScanner(Context context, List<JunkItem> items) {
        super(context, items);
        new LinkedList();
    }
}
