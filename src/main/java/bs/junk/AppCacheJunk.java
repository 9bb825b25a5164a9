/*
 * Models one app's removable cache as a junk item whose files come from path patterns. Callers
 * fill cachePatterns, and the first getFilePaths call turns each pattern into concrete paths. It
 * swaps in a package placeholder, prefixes the external storage root and, when allowed, expands a
 * wildcard segment against a directory listing. The paths are kept in resolvedPaths and reused by
 * getSize, which sums and caches the byte count, and by clean, which deletes each path
 * recursively. Patterns added once resolvedPaths is non-empty are not picked up, because the list
 * is only rebuilt while it is empty.
 */
package bs.junk;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

import android.app.usage.StorageStats;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.utils.FileUtils;
import com.velvovex.cleaner.utils.StorageStatsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppCacheJunk extends JunkItem {
    /**
     * Absolute external storage path, read once when the class loads and used as the prefix for
     * every pattern.
     */
    private static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    private ApplicationInfo appInfo;
    /**
     * Raw path patterns, filled by callers before the first call to getFilePaths.
     */
    public final List<String> cachePatterns = new ArrayList();
    public String packageName;
    protected String displayName;
    /**
     * Concrete paths, filled lazily by getFilePaths or added directly by subclasses.
     */
    protected List<String> resolvedPaths = new ArrayList();
    /**
     * Whether a pattern whose literal path is missing may be expanded as a wildcard.
     */
    private boolean allowPatternSearch;

    // Substitutes the package placeholders in a pattern and resolves it below the external storage root.
    private List<String> resolvePath(String path) {
        List<String> resolved = new ArrayList();
        // At most one placeholder kind is replaced, tested in this order; each becomes a decoded
        // prefix, the package name and a suffix specific to that kind.
        if (path.contains(decrypt("MF4="))) {
            path = path.replace(decrypt("MF4="), decrypt("Xy4ZAQAJHAhMCAQVD0o=") + packageName + decrypt("XwwWBhoD"));
        } else if (path.contains(decrypt("MF0="))) {
            path = path.replace(decrypt("MF0="), decrypt("Xy4ZAQAJHAhMCAQVD0o=") + packageName + decrypt("XwkeCRcV"));
        } else if (path.contains(decrypt("MFw="))) {
            path = path.replace(decrypt("MFw="), decrypt("Xy4ZAQAJHAhMCAQVD0o=") + packageName + decrypt("Xw=="));
        }
        // The root and pattern are joined with no separator, so a pattern needs its own leading
        // one.
        String fullPath = externalRoot + path;
        File staticPath = new File(fullPath);
        // An existing literal path wins; wildcard expansion runs only when it is missing and
        // pattern search is allowed, otherwise the result is empty.
        if (staticPath.exists()) {
            resolved.add(fullPath);
        } else if (this.allowPatternSearch) {
            List<String> expansions = expandWildcardPath(path);
            if (expansions != null) {
                resolved.addAll(expansions);
            }
        }
        return resolved;
    }

    // Lists existing entries of the directory whose names match the pattern, with the optional suffix appended.
    private List<String> listFilesMatching(String path, String fileExtension, String pattern) {
        List<String> files;
        // A path already containing the root is used as is, so expanded paths are not prefixed
        // twice.
        if (!path.contains(externalRoot)) {
            path = externalRoot + path;
        }
        File dir = new File(path);
        boolean isFolder = dir.isDirectory();
        // Returns null, not an empty list, for a non-directory, a failed listing or an empty
        // folder; an empty list means entries existed but none matched.
        if (!isFolder) {
            return null;
        }
        File[] fileArray = dir.listFiles();
        if (fileArray == null || fileArray.length == 0) {
            return null;
        }
        files = new ArrayList();
        for (File f : fileArray) {
            String name = f.getName();
            // String.matches needs the whole entry name to match the regular expression.
            if (name.matches(pattern)) {
                String fullPath = path + File.separator + name;
                // With a suffix, a matching entry counts only if the entry plus that suffix exists
                // on disk.
                if (fileExtension != null) {
                    fullPath = fullPath + fileExtension;
                }
                boolean exists = new File(fullPath).exists();
                if (exists) {
                    files.add(fullPath);
                }
            }
        }
        return files;
    }

    /**
     * Splits the pattern at a decoded delimiter: the part before is the directory, the part after
     * is a name regex, optionally followed by a suffix that starts at the first occurrence of
     * another decoded token.
     */
    private List<String> expandWildcardPath(String path) {
        // Null for empty input or when the wildcard marker is absent.
        if (TextUtils.isEmpty(path) || !path.contains(decrypt("TFNL"))) {
            return null;
        }
        try {
            String[] parts = path.split(decrypt("X1NLWQ=="));
            int split = parts[1].indexOf(decrypt("Xw=="));
            boolean foundExtension = split != -1;
            String fileExtension = null;
            String pattern;
            if (!foundExtension) {
                pattern = parts[1];
            } else {
                pattern = parts[1].substring(0, split);
                fileExtension = parts[1].substring(split);
            }
            List<String> result = listFilesMatching(parts[0], fileExtension, pattern);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes each resolved path recursively, resolving the patterns first if that has not
     * happened yet.
     */
    @Override
    public void clean() {
        Iterator<String> iterator = getFilePaths().iterator();
        while (iterator.hasNext()) {
            FileUtils.deleteRecursively(new File(iterator.next()));
        }
    }

    /**
     * Summed over the resolved paths only while the stored size is below zero, and stored only
     * when positive; a zero total leaves it below zero, so the next call walks the paths again.
     */
    @Override
    public long getSize() {
        if (this.size < 0) {
            long size = 0;
            Iterator<String> iterator = getFilePaths().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String filePath = iterator.next();
                size += FileUtils.getPathSize(filePath);
            }
            if (size > 0) {
                this.size = size;
            }
        }
        return this.size;
    }

    @Override
    public String getName() {
        return this.displayName;
    }

    /**
     * Does nothing without a view, its context or application info; Glide uses the item's own
     * context with disk caching off, while the icon comes from the view's package manager.
     */
    @Override
    public void loadIcon(ImageView imageView) {
        if (!(imageView == null || imageView.getContext() == null)) {
            if (this.appInfo != null) {
                RequestBuilder<Drawable> err = Glide.with(this.context)
                        .as(Drawable.class).diskCacheStrategy(DiskCacheStrategy.NONE);
                err.load(this.appInfo.loadIcon(imageView.getContext().getPackageManager()))
                        .into(imageView);
            }
        }
    }

    /**
     * The item starts marked as cleaned exactly when it starts selected.
     */
    public AppCacheJunk(Context context, String packageName, String displayName, boolean checked,
            boolean allowPatternSearch) {
        this.context = context;
        this.packageName = packageName;
        this.displayName = displayName;
        setSelected(checked);
        this.allowPatternSearch = allowPatternSearch;
        setCleaned(isSelected());
    }

    /**
     * While resolvedPaths is empty each non-null pattern is resolved and appended; once it holds
     * paths it is returned unchanged. No patterns gives back the same empty list, and a resolution
     * that finds nothing is retried on the next call.
     */
    public List<String> getFilePaths() {
        if (this.resolvedPaths.size() == 0) {
            if (this.cachePatterns.size() == 0) {
                return this.resolvedPaths;
            }
            Iterator<String> it = this.cachePatterns.iterator();
            while (it.hasNext()) {
                String pattern = it.next();
                if (pattern != null) {
                    this.resolvedPaths.addAll(resolvePath(pattern));
                }
            }
        }
        return this.resolvedPaths;
    }

    /**
     * Application info is read only by loadIcon.
     */
    public void setAppInfo(ApplicationInfo applicationInfo) {
        this.appInfo = applicationInfo;
    }
}
