package app.junk.tmplog;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkType;
import com.velvovex.cleaner.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TmpLogJunkItem extends JunkItem {
    private static final String TAG = "";
    public String name;
    private int iconRes;
    public List<String> paths = new ArrayList<>();

    public TmpLogJunkItem(Context context, String name, int iconRes) {
        JunkType type = JunkType.TMP_LOG;
        this.context = context;
        this.name = name;
        this.iconRes = iconRes;
        setCleaned(isSelected());
    }

    @Override
    public void clean() {
        for (String path : paths) {
            Log.d(TAG, StringDecryptor.decrypt("") + path);
            FileUtils.deleteRecursively(new File(path));
        }
    }

    @Override
    public long getSize() {
        if (size < 0) {
            long total = 0;
            for (String path : paths) {
                total += FileUtils.getPathSize(path);
            }
            if (total > 0) {
                size = total;
            }
        }
        return size;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public void loadIcon(ImageView imageView) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(iconRes)
                    .into(imageView);
        }
    }

    public void addPath(String path) {
        paths.add(path);
        size = -1;
    }
}
