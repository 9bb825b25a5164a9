package app.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.StringDecryptor;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class AppItem extends SizeStats {

    static {
        Pattern.compile(StringDecryptor.decrypt(""));
    }

    public long lastUsed;
    public long firstSeen;
    public long lastScan = -1;
    /**
     * 图标
     */
    public Drawable icon;
    /**
     * 应用安装时间(时间戳)
     */
    public long installTime;
    /**
     * 应用安装日期
     */
    public String installDate;
    public long updateTime;
    /**
     * 应用名
     */
    public String label;
    public String versionName;
    public boolean selected = true;

    public int rank;

    public String sourcePath;
    public String dataPath;
    public ApplicationInfo appInfo;
    /**
     * apk，安装路径
     */
    final File apkFile;
    /**
     * 图标要从系统中读取，所以使用刷新标记刷新，以避免应用未安装
     */
    public boolean iconLoaded;
    /**
     * Launches in the last year (usage stats), for the usage sort
     */
    public int launchCount;
    /**
     * Formatted size, null until the size is known
     */
    public String sizeText;


    public AppItem(Context context, ApplicationInfo ai, long scanTime) {
        apkFile = new File(ai.sourceDir);
        appInfo = ai;
        lastScan = -1;
        selected = true;
        loadLabel(context);
        loadInstallDate(context);
    }

    void loadInstallDate(Context context) {
        final PackageManager pm = context.getPackageManager();
        try {
            this.installTime = pm.getPackageInfo(appInfo.packageName, 0).firstInstallTime;
            this.installDate = formatDate(context, installTime);
        } catch (PackageManager.NameNotFoundException e) {
            this.installTime = 0;
            this.installDate = new Date(0).toString();
        }
    }

    public boolean loadIcon(Context context, PackageManager pm) {
        if (icon == null) {
            if (apkFile.exists()) {
                icon = appInfo.loadIcon(pm);
                return true;
            }

            iconLoaded = false;
            icon = context.getResources().getDrawable(R.mipmap.bu);
        } else if (!iconLoaded) {
            if (apkFile.exists()) {
                iconLoaded = true;
                icon = appInfo.loadIcon(pm);
                return true;
            }
        }

        return false;
    }

    void loadLabel(Context context) {
        if (label == null || !iconLoaded) {
            if (!apkFile.exists()) {
                iconLoaded = false;
                label = appInfo.packageName;
            } else {
                iconLoaded = true;
                final CharSequence tmp = appInfo.loadLabel(context.getPackageManager());
                label = (tmp != null) ? tmp.toString() : appInfo.packageName;
            }
        }
    }

    public String formatDate(Context context, long timeInMillis) {
        return DateFormat.getDateInstance().format(new Date(timeInMillis));
    }
}
