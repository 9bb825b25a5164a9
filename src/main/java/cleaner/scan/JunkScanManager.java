package cleaner.scan;

import android.content.Context;

import bs.junk.AppCacheScanner;
import app.temp.TempJunkScanner;
import app.residual.ResidualJunkScanner;
import app.apk.ApkJunkScanner;
import app.ad.AdJunkScanner;
import io.reactivex.disposables.Disposable;

import app.junk.tmplog.TmpLogScanner;

import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkScanListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class JunkScanManager {
    private static Context appContext;
    private final List<JunkScanListener> scanListeners = new ArrayList<>();
    private volatile boolean running = false;
    private Context context = appContext;
    private long totalSize = 0;
    private List<JunkItem> cacheJunk = new LinkedList<>();
    private List<JunkItem> apkJunk = new LinkedList<>();
    private List<JunkItem> residualJunk = new LinkedList<>();
    private List<JunkItem> tempJunk = new LinkedList<>();
    private List<JunkItem> adJunk = new LinkedList<>();
    private List<JunkItem> bigFileJunk = new LinkedList<>();
    private AppCacheScanner cacheScanner = new AppCacheScanner(context, cacheJunk);
    private ApkJunkScanner apkScanner = new ApkJunkScanner(context, apkJunk);
    private TempJunkScanner tempScanner = new TempJunkScanner(context, tempJunk);
    private ResidualJunkScanner residualScanner = new ResidualJunkScanner(context, residualJunk);
    private AdJunkScanner adScanner = new AdJunkScanner(context, adJunk);
    private TmpLogScanner bigFileScanner = new TmpLogScanner(context, bigFileJunk);

    private JunkScanManager() {
    }

    public static JunkScanManager getInstance(Context ctx) {
        appContext = ctx.getApplicationContext();
        return SingletonHolder.instance;
    }

    public void addListener(JunkScanListener listener) {
        synchronized (scanListeners) {
            scanListeners.add(listener);
        }
    }

    public void start() {
        running = true;
    }

    public void cleanAll() {
        for (JunkItem item : cacheJunk) { cleanItem(item); }
        for (JunkItem item : apkJunk) { cleanItem(item); }
        for (JunkItem item : residualJunk) { cleanItem(item); }
        for (JunkItem item : tempJunk) { cleanItem(item); }
        for (JunkItem item : adJunk) { cleanItem(item); }
        for (JunkItem item : bigFileJunk) { cleanItem(item); }
        // What was cleaned is gone: it no longer counts as found junk.
        for (List<JunkItem> list : Arrays.asList(cacheJunk, apkJunk, residualJunk, tempJunk, adJunk, bigFileJunk)) {
            list.removeIf(JunkItem::isCleaned);
        }
        calculateTotalSize();
    }

    public void cleanItem(JunkItem item) {
        if (item.isCleaned()) {
            item.clean();
        }
    }

    public void calculateTotalSize() {
        long sum = 0L;
        try {
            for (JunkItem item : cacheJunk) { if (item.isCleaned()) { sum += item.getSize(); } }
            for (JunkItem item : apkJunk) { if (item.isCleaned()) { sum += item.getSize(); } }
            for (JunkItem item : residualJunk) { if (item.isCleaned()) { sum += item.getSize(); } }
            for (JunkItem item : tempJunk) { if (item.isCleaned()) { sum += item.getSize(); } }
            for (JunkItem item : adJunk) { if (item.isCleaned()) { sum += item.getSize(); } }
            for (JunkItem item : bigFileJunk) { if (item.isCleaned()) { sum += item.getSize(); } }
        } catch (Exception ignored) {}
        totalSize = sum;
    }

    public List<JunkItem> getTempJunk() { return tempJunk; }
    public List<JunkItem> getCacheJunk() { return cacheJunk; }
    public List<JunkItem> getResidualJunk() { return residualJunk; }
    public List<JunkItem> getApkJunk() { return apkJunk; }
    public long getTotalSize() { return totalSize; }
    public List<JunkItem> getAdJunk() { return adJunk; }
    public List<JunkItem> getBigFileJunk() { return bigFileJunk; }

    public boolean isFinished() {
        boolean done = tempScanner.isFinished() && cacheScanner.isFinished() && apkScanner.isFinished() && adScanner.isFinished() && residualScanner.isFinished() && bigFileScanner.isFinished();
        if (done) { running = false; }
        return done;
    }

    public boolean isRunning() {
        if (tempScanner.isFinished() && cacheScanner.isFinished() && apkScanner.isFinished() && adScanner.isFinished() && residualScanner.isFinished() && bigFileScanner.isFinished()) {
            running = false;
        }
        return running;
    }

    public void reset() {
        cacheScanner.stop();
        apkScanner.stop();
        residualScanner.stop();
        tempScanner.stop();
        bigFileScanner.stop();
        adScanner.stop();
        cacheJunk.clear();
        apkJunk.clear();
        residualJunk.clear();
        tempJunk.clear();
        adJunk.clear();
        bigFileJunk.clear();
        scanListeners.clear();
        totalSize = 0L;
        running = false;
    }

    public Disposable getTempScanObservable() { return tempScanner.scan(scanListeners); }
    public Disposable getCacheScanObservable() { return cacheScanner.scan(scanListeners); }
    public Disposable getResidualScanObservable() { return residualScanner.scan(scanListeners); }
    public Disposable getApkScanObservable() { return apkScanner.scan(scanListeners); }
    public Disposable getAdScanObservable() { return adScanner.scan(scanListeners); }
    public Disposable getBigFileScanObservable() { return bigFileScanner.scan(scanListeners); }

    public void clearRunning() { running = false; }

    public void updateTotalSize(JunkItem item, boolean add) {
        synchronized(JunkScanManager.class) {
            if (add) { totalSize += item.getSize(); } else { totalSize -= item.getSize(); }
        }
    }

    private static class SingletonHolder {
        public static JunkScanManager instance = new JunkScanManager();
    }
}
