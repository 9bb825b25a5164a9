package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部使用的工具类：获取应用信息，获取用户安装的程序列表，获取显示类别信息
 */
public class AppInfoUtils {

    static {
        StringDecryptor.decrypt("");
    }

    /**
     * 获取指定包名程序的图标
     */
    public static Drawable getAppIcon(Context context,
                                       String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getPackageInfo(packageName, 0).applicationInfo;
            Drawable ic = info.loadIcon(pm);
            return ic;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取用户安装软件列表
     */
    public static List<PackageInfo> getInstalledUserPackages(Context context) {
        List<PackageInfo> packageInfos = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageList = pm.getInstalledPackages(PackageManager.GET_META_DATA);
            for (PackageInfo pkg : packageList) {
                if (pkg == null || pkg.applicationInfo == null) {
                    continue;
                }
                if (!isSystemApp(pkg)) {
                    packageInfos.add(pkg);
                }
            }
            Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + packageInfos.size());
        } catch (RuntimeException e) {
            packageInfos = new ArrayList<>();
        }
        return packageInfos;
    }

    /**
     * 将软件包名映射成大概的软件类别
     *
     * @param context     上下文
     * @param packageName 包名
     *
     * @return 大概软件名
     */
    public static String getCategoryName(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.a);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.g);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.f);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.j);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.k);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.i);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.e);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.h);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.m);
            }

            if (packageName.contains(StringDecryptor.decrypt(""))) {
                return context.getString(R.string.l);
            }
        }

        return "";
    }

    public static boolean isSystemApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

}
