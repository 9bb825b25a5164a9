/*
 * Bundles the cache folders of several apps into one junk item whose paths are added directly
 * rather than resolved from patterns. clean deletes each added path, and the icon is a fixed
 * resource.
 */
package bs.junk;

import android.content.Context;
import android.widget.ImageView;

import com.velvovex.cleaner.utils.FileUtils;
import com.tool.power.sweep.clean.R;

import java.io.File;

public class ExternalCacheJunk extends AppCacheJunk {
    @Override
    public void clean() {
        try {
            for (String path : this.resolvedPaths) {
                FileUtils.deleteRecursively(new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.mipmap.aw);
    }

    /**
     * Paths added here make resolvedPaths non-empty, so getFilePaths returns them without
     * resolving patterns.
     */
    public void addResolvedPath(String path) {
        this.resolvedPaths.add(path);
    }

    public ExternalCacheJunk(Context context) {
        // No package or name; getSize sums the added paths only.
        super(context, null, null, false, false);
    }
}
