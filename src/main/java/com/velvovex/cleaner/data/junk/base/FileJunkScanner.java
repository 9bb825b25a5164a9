package com.velvovex.cleaner.data.junk.base;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A scanner that walks the external storage for one kind of junk: finds its items on io and tells
 * the listeners of each item and of its end on the main thread, as TmpLogScanner does.
 */
public abstract class FileJunkScanner extends JunkCategory {
    private static final int MAX_DEPTH = 4;
    private final JunkType type;

    public interface Rule {
        /** True when the file or folder is taken as junk; a folder taken is not walked into. */
        boolean take(File file);
    }

    protected FileJunkScanner(Context context, List<JunkItem> items, JunkType type) {
        super(context, items);
        this.type = type;
    }

    /** This kind's items found on the device's storage below root. */
    protected abstract List<JunkItem> find(File root);

    /** Hands each file and folder below dir, down to MAX_DEPTH levels, to the rule. */
    protected static void walk(File dir, int depth, Rule rule) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!rule.take(file) && file.isDirectory() && depth < MAX_DEPTH) {
                walk(file, depth + 1, rule);
            }
        }
    }

    public Disposable scan(final List<JunkScanListener> list) {
        return Observable.<JunkItem>create(e -> {
            for (JunkItem item : find(Environment.getExternalStorageDirectory())) {
                if (item.getSize() > 0) {
                    items.add(item);
                    e.onNext(item);
                }
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    for (JunkScanListener listener : list) {
                        listener.onItemScanned(item);
                    }
                }, throwable -> finish(list), () -> finish(list));
    }

    // A failed walk ends the scan too, so the scan screen is never left waiting.
    private void finish(List<JunkScanListener> list) {
        finished = true;
        for (JunkScanListener listener : list) {
            listener.onScanComplete(type);
        }
    }
}
