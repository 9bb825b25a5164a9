package app.junk.tmplog;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.log.Logger2;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.junk.base.JunkCategory;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkScanListener;
import com.velvovex.cleaner.data.junk.base.JunkType;
import com.tool.power.sweep.clean.R;

import java.io.File;
import java.util.List;

public class TmpLogScanner extends JunkCategory {
    private static final String TAG = "";
    private TmpLogJunkItem logJunk;
    private TmpLogJunkItem tmpJunk;
    public TmpLogScanner(Context context, List<JunkItem> items) {
        super(context, items);
    }

    private void scanDirectory(File dir, int i) {
        if (dir == null || !dir.exists() || i > 4) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                String name = file.getName();
                if (endsWithSuffix(name, StringDecryptor.decrypt(""))) {
                    if (logJunk == null) {
                        logJunk = new TmpLogJunkItem(context, context.getString(R.string.l5), R.mipmap.x);
                    }
                    logJunk.addPath(file.getAbsolutePath());
                } else if (endsWithSuffix(name, StringDecryptor.decrypt("")) ||
                        endsWithSuffix(name, StringDecryptor.decrypt(""))) {
                    if (tmpJunk == null) {
                        tmpJunk = new TmpLogJunkItem(context, context.getString(R.string.ug), R.mipmap.a0);
                    }
                    tmpJunk.addPath(file.getAbsolutePath());
                }
            } else if (i < 4) {
                scanDirectory(file, i + 1);
            }
        }
    }

    // the hidden suffixes read blank here: a blank one matches no file
    private static boolean endsWithSuffix(String name, String suffix) {
        return !suffix.isEmpty() && name.endsWith(suffix);
    }

    public Disposable scan(final List<JunkScanListener> list) {
        tmpJunk = null;
        logJunk = null;
        return Observable.<TmpLogJunkItem>create(e -> {
            File root = Environment.getExternalStorageDirectory();
            if (root != null) {
                scanDirectory(root, 0);
            }
            if (tmpJunk != null && tmpJunk.getSize() > 0) {
                items.add(tmpJunk);
                Log.d(TAG, StringDecryptor.decrypt(""));
                e.onNext(tmpJunk);
            }
            if (logJunk != null && logJunk.getSize() > 0) {
                items.add(logJunk);
                Log.d(TAG, StringDecryptor.decrypt("") + logJunk.getSize());
                e.onNext(logJunk);
            }
            finished = true;
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (list != null && list.size() > 0) {
                        for (JunkScanListener listener : list) {
                            listener.onItemScanned(data);
                        }
                    }
                }, throwable -> Logger2.log(TAG, throwable.getMessage()), () -> {
                    if (finished) {
                        if (list != null && list.size() > 0) {
                            for (JunkScanListener junkListener : list) {
                                junkListener.onScanComplete(JunkType.TMP_LOG);
                            }
                        }
                    }
                });

    }
}
