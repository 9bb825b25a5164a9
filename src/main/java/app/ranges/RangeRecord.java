package app.ranges;

import android.content.Context;

import java.util.List;

/** One row of the rules database's item table: a package path with its path list and extra data. */
public class RangeRecord {
    public final Context context;
    public final List<String> paths;
    public final String packagePath;
    public final String extra;

    public RangeRecord(Context context, List<String> paths, String packagePath, String extra) {
        this.context = context;
        this.paths = paths;
        this.packagePath = packagePath;
        this.extra = extra;
    }
}
