package app.mitarex.manager

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.velvovex.cleaner.app.ui.mitarex.activity.MitaRexActivity
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem
import com.velvovex.cleaner.app.ui.mitarex.bean.AppEntry
import com.velvovex.cleaner.app.ui.mitarex.bean.SizeAndCount
import com.velvovex.cleaner.app.ui.similarphoto.SimilarPhotoDetailActivity
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.velvovex.cleaner.utils.PackageUtils
import com.safedk.android.utils.Logger

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 应用管理 */
object MitaRexManager {
    //第一个多余目录
    @JvmField
    val extraDirOne: String = StringDecryptor.decrypt("")
    @JvmField
    val extraDirTwo: String = StringDecryptor.decrypt("")
    val otherCategory = StringDecryptor.decrypt("")
    val secondCategory = StringDecryptor.decrypt("")
    val firstCategory = StringDecryptor.decrypt("")
    val thirdCategory = StringDecryptor.decrypt("")
    val fourthCategory = StringDecryptor.decrypt("")

    private val appPackages: HashMap<String, String> = hashMapOf(
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
    )
    private val labelResIds: HashMap<String, Int> = hashMapOf(
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.uv,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.il,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.jn,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.v2,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.ll,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.rb,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.ul,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.ub,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.kj,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.string.ux
    )
    private val iconResIds: HashMap<String, Int> = hashMapOf(
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.p0,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.mi,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.mr,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.p9,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.nd,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.op,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.ov,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.ot,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.n8,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.p2
    )
    private val bannerResIds: HashMap<String, Int> = hashMapOf(
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.n0,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.ms,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.mt,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.n2,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.mv,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.mx,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.mz,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.my,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.mu,
        StringDecryptor.decrypt("") to com.tool.power.sweep.clean.R.drawable.n1
    )

    private val cacheFileNames: MutableList<String> = mutableListOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )
    private val cacheFileNameSet: HashSet<String> = HashSet(cacheFileNames)
    private val logFileNames: MutableList<String> = mutableListOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )
    private val logFileNameSet: HashSet<String> = HashSet(logFileNames)
    private val tempFileNames: MutableList<String> = mutableListOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )
    private val tempFileNameSet: HashSet<String> = HashSet(tempFileNames)

    private val thumbFileNames: MutableList<String> = mutableListOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )
    private val thumbFileNameSet: HashSet<String> = HashSet(thumbFileNames)

    // 目录递归扫描的最大层级
    private val maxScanDepth = 6
    val sourceKey = StringDecryptor.decrypt("")

    /** The extra under which the detail screens get their category. */
    fun getAppCacheRoot(): String = sourceKey

    /**
     * 得到已安装的APP列表（含图标）
     */
    @JvmStatic
    fun collectInstalledApps(
        context: Context,
        list: MutableList<AppEntry>
    ): MutableList<AppEntry> {
        val pm: PackageManager? = context.getPackageManager()
        for ((key, value) in appPackages.entries) {
            if (PackageUtils.isPackageInstalled(value, pm)) {
                try {
                    val appEntry = AppEntry(
                        key,
                        context.getString(labelResIds.get(key)!!),
                        iconResIds.get(key)!!,
                        arrayOf<Class<*>>(
                            MitaRexActivity::class.java
                        ),
                        true
                    )
                    list.add(appEntry)
                } catch (e: Exception) {
                }
            }
        }
        return list
    }

    /**
     * 当前这台机器是否存在已安装的应用
     */
    @JvmStatic
    fun hasInstalledApps(context: Context?): Boolean {
        val list = collectInstalledApps(
            context!!,
            mutableListOf<AppEntry>()
        )
        return list.isNotEmpty()
    }

    /**
     * 递归扫目录，缓存扫描结果
     */
    private fun scanDirectoryRecursive(
        file: File,
        level: Int,
        fileCache: HashMap<String, MutableList<AppClearItem>>
    ) {
        if (!file.exists() || level > maxScanDepth) return
        val listFiles = file.listFiles() ?: return

        for (child in listFiles) {
            if (child.isFile) {
                classifyFile(child, fileCache)
            } else {
                // 子目录递归，层级加一
                scanDirectoryRecursive(child, level + 1, fileCache)
            }
        }
    }

    /**
     * 得到已安装的APP列表（含图标）
     */
    @JvmStatic
    fun collectInstalledAppsSafe(
        context: Context?,
        list: MutableList<AppEntry>
    ): MutableList<AppEntry> {
        val pmOk: PackageManager? = context?.getPackageManager()
        for ((key, value) in appPackages.entries) {
            if (PackageUtils.isPackageInstalled(value, pmOk)) {
                try {
                    val appEntry = AppEntry(
                        key,
                        context?.getString(labelResIds.get(key)!!),
                        bannerResIds.get(key)!!,
                        arrayOf<Class<*>>(
                            MitaRexActivity::class.java
                        ),
                        true
                    )
                    list.add(appEntry)
                } catch (e: Exception) {
                }
            }

        }
        return list
    }

    /**
     * 传入一个字符串，找出这个字符串中最后出现点的位置，然后返回字符串中点后面的字符串
     */
    private fun getSuffixAfterLastDot(qqNotificationFileName: String?): String {
        val index =
            qqNotificationFileName?.indexOf(StringDecryptor.decrypt("")) ?: -1
        return if (qqNotificationFileName != null && index != -1) {
            qqNotificationFileName.substring(index + 1)
        } else {
            ""
        }
    }

    private fun getFileUri(file: File, context: Context): Uri {
        // 判断当前的Android版本是否为Android 7.0（API级别24）及以上
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用FileProvider获取文件的Uri
            FileProvider.getUriForFile(
                context,
                context.getPackageName() + StringDecryptor.decrypt(""),
                file
            )
        } else {
            // 直接使用文件的Uri
            Uri.fromFile(file)
        }
    }
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return if (file.exists() && file.isFile) {
            file.delete()
        } else {
            false
        }
    }

    fun getInstalledApps(context: Context?): MutableList<AppEntry> {
        val list: MutableList<AppEntry> = ArrayList()
        collectInstalledAppsSafe(
            context,
            list
        )
        return list
    }

    private fun buildCandidatePaths(pkg: String): MutableList<String> {
        val pkgName = appPackages[pkg]
        val paths = mutableListOf<String>()
        if (pkgName == null) return paths
        val external = Environment.getExternalStorageDirectory().absolutePath
        paths += "$external" + StringDecryptor.decrypt("") + pkgName
        paths += "$external/$pkg"
        paths += "$external" + StringDecryptor.decrypt("") + pkg
        paths += "$external" + StringDecryptor.decrypt("") + pkg
        paths += "$external" + StringDecryptor.decrypt("") + pkg
        paths += "$external" + StringDecryptor.decrypt("") + pkg
        // 特定应用的额外目录
        if (pkg.equals(extraDirTwo)) paths += "$external" + StringDecryptor.decrypt("")
        if (pkg.equals(extraDirOne)) paths += "$external" + StringDecryptor.decrypt("")
        return paths
    }

    private fun classifyFile(file: File, fileCache: HashMap<String, MutableList<AppClearItem>>) {
        val fileName = file.absolutePath
        val suffix = file.extension
        //有些文件是根据文件名称来分类的
        val category: String = when {
            cacheFileNameSet.contains(suffix) -> firstCategory
            logFileNameSet.contains(suffix) -> secondCategory
            tempFileNameSet.contains(suffix) -> fourthCategory
            thumbFileNameSet.contains(suffix) -> thirdCategory
            file.name.startsWith(StringDecryptor.decrypt("")) -> ""
            else -> otherCategory
        }
        if (TextUtils.isEmpty(category)) {
            return
        }
        //把文件分门别类
        val list = fileCache[category] ?: ArrayList<AppClearItem>()
        list.add(
            AppClearItem(
                category,
                file.absolutePath,
                file.name,
                file.length(),
                file.lastModified(),
                suffix,
                false
            )
        )
        fileCache[category] = list
    }

    fun getSizeSummary(
        category: String,
        cache: HashMap<String, MutableList<AppClearItem>>?
    ): SizeAndCount {
        val sizeMap = HashMap<String, SizeAndCount>()
        if (cache != null) {
            // 分类的遍历，按照分类把所有文件的大小进行累加就好了
            for ((key, value) in cache) {
                if (TextUtils.equals(key, category)) {
                    var count: Long = 0
                    for (s in value) {
                        count += s.size
                    }
                    val sizeAndCount = SizeAndCount(count, value.size)
                    sizeMap[category] = sizeAndCount
                }
            }
        }
        var sizeAndCount = sizeMap[category]
        if (sizeAndCount == null) sizeAndCount =
            SizeAndCount(0, 0)

        return sizeAndCount
    }

    suspend fun startScan(applicationName: String) : HashMap<String, MutableList<AppClearItem>> {
        val cache = HashMap<String, MutableList<AppClearItem>>()
        withContext(Dispatchers.IO) {
            for (path in buildCandidatePaths(applicationName)){
                scanDirectoryRecursive(File(path), 0, cache)
            }
        }
        return cache
    }

    fun openFile(
        context: Context,
        item: AppClearItem
    ) {
        val mime = BaseLargeFile.mimeTypes[item.extra] ?: StringDecryptor.decrypt("")
        val uri = getFileUri(
            File(item.iconPath),
            context
        ) // file 是你要打开的文件
        val intent = Intent(StringDecryptor.decrypt(""))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, mime)
        try {
            startActivityLogged(context, intent)
        } catch (e: Exception) {
        }
    }

    fun openSimilarPhotoDetail(
        context: Context,
        title: String
    ) {
        val intent = Intent(
            context,
            SimilarPhotoDetailActivity::class.java
        )
        intent.putExtra(StringDecryptor.decrypt(""), title)
        startActivityLogged(context, intent)
    }

    @JvmStatic
    fun startActivityLogged(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
