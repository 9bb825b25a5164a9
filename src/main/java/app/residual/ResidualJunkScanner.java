package app.residual;

import android.content.Context;

import app.junk.tmplog.TmpLogJunkItem;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.data.junk.base.FileJunkScanner;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkType;
import com.velvovex.cleaner.utils.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Residual files: the folders an uninstalled app left in Android/data and Android/obb (named after
 * its package), one item per package.
 */
public class ResidualJunkScanner extends FileJunkScanner {

    public ResidualJunkScanner(Context context, List<JunkItem> items) {
        super(context, items, JunkType.APP_RESIDUAL);
    }

    @Override
    protected List<JunkItem> find(File root) {
        Map<String, TmpLogJunkItem> byPackage = new LinkedHashMap<>();
        for (String area : new String[]{"Android/data", "Android/obb"}) {
            File[] folders = new File(root, area).listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                String packageName = folder.getName();
                if (!folder.isDirectory() || packageName.equals(context.getPackageName())
                        || PackageUtils.isPackageInstalled(packageName, context.getPackageManager())) {
                    continue;
                }
                TmpLogJunkItem residual = byPackage.get(packageName);
                if (residual == null) {
                    residual = new TmpLogJunkItem(context, packageName, R.mipmap.y);
                    byPackage.put(packageName, residual);
                }
                residual.addPath(folder.getAbsolutePath());
            }
        }
        return new ArrayList<>(byPackage.values());
    }
}
