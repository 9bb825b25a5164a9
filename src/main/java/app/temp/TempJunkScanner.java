package app.temp;

import android.content.Context;

import app.junk.tmplog.TmpLogJunkItem;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.data.junk.base.FileJunkScanner;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery thumbnails: the files in the .thumbnails folders the gallery rebuilds when needed, as one
 * item; the folders stay.
 */
public class TempJunkScanner extends FileJunkScanner {

    public TempJunkScanner(Context context, List<JunkItem> items) {
        super(context, items, JunkType.GALLERY_THUMB);
    }

    @Override
    protected List<JunkItem> find(File root) {
        TmpLogJunkItem thumbs = new TmpLogJunkItem(context, context.getString(R.string.sq), R.mipmap.al);
        walk(root, 0, file -> {
            if (file.isDirectory() && file.getName().equalsIgnoreCase(".thumbnails")) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File thumb : files) {
                        thumbs.addPath(thumb.getAbsolutePath());
                    }
                }
                return true;
            }
            return false;
        });
        List<JunkItem> found = new ArrayList<>();
        found.add(thumbs);
        return found;
    }
}
