package app.apk;

import android.content.Context;

import app.junk.tmplog.TmpLogJunkItem;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.data.junk.base.FileJunkScanner;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Obsolete APKs: every installer file (.apk) left on the storage, one item each. */
public class ApkJunkScanner extends FileJunkScanner {

    public ApkJunkScanner(Context context, List<JunkItem> items) {
        super(context, items, JunkType.OBSOLETE_APK);
    }

    @Override
    protected List<JunkItem> find(File root) {
        List<JunkItem> found = new ArrayList<>();
        walk(root, 0, file -> {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                TmpLogJunkItem apk = new TmpLogJunkItem(context, file.getName(), R.mipmap.af);
                apk.addPath(file.getAbsolutePath());
                found.add(apk);
                return true;
            }
            return false;
        });
        return found;
    }
}
