package app.ad;

import android.content.Context;

import app.junk.tmplog.TmpLogJunkItem;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.data.junk.base.FileJunkScanner;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Ad junk: the ad caches apps keep on the storage, folders named ad, ads, adcache or ad_cache (also hidden). */
public class AdJunkScanner extends FileJunkScanner {

    public AdJunkScanner(Context context, List<JunkItem> items) {
        super(context, items, JunkType.AD_CACHE);
    }

    @Override
    protected List<JunkItem> find(File root) {
        List<JunkItem> found = new ArrayList<>();
        String rootPath = root.getAbsolutePath();
        walk(root, 0, file -> {
            if (file.isDirectory() && file.getName().toLowerCase().matches("\\.?ad(s|cache|_cache)?")) {
                TmpLogJunkItem ad = new TmpLogJunkItem(context,
                        file.getAbsolutePath().substring(rootPath.length() + 1), R.mipmap.u);
                ad.addPath(file.getAbsolutePath());
                found.add(ad);
                return true;
            }
            return false;
        });
        return found;
    }
}
