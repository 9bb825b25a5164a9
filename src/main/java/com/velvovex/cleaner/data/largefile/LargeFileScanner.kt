package com.velvovex.cleaner.data.largefile

import android.os.Environment
import android.util.Log
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.velvovex.cleaner.data.largefile.base.FileCounters
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object LargeFileScanner {
    private val tag: String = LargeFileScanner::class.java.getSimpleName()
    const val SCAN_MIN_SIZE: Long = 2 * 1024 * 1024f.toLong()
    const val STATE_IDLE: Int = 0 //空闲
    const val STATE_SCANNING: Int = 1 //扫描中
    const val STATE_FINISHED: Int = 2 //扫描完成


    val scanState: AtomicInteger = AtomicInteger(STATE_IDLE)

    @Volatile
    private var pendingTasks = 0
    @Volatile
    private var completedCount: AtomicInteger = AtomicInteger(0)
    @Volatile
    private var scanFinished: Boolean = false
    private var notified: Boolean = false

    private val statsByCategoryId = HashMap<Int, FileCounters>()
    private val filesByCategoryId = HashMap<Int, ConcurrentHashMap<String, BaseLargeFile>>()

    // the kinds' hidden extensions read blank here: a blank one matches no file
    private val videoExtensions: List<String?> = mutableListOf<String?>(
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
    )
    private val videoExtensionSet = HashSet<String?>(videoExtensions.filter { !it.isNullOrEmpty() })
    private val imageExtensions: List<String?> = mutableListOf<String?>(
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
        StringDecryptor.decrypt(""),
    )
    private val imageExtensionSet = HashSet<String?>(imageExtensions.filter { !it.isNullOrEmpty() })
    private val audioExtensions: List<String?> = mutableListOf<String?>(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
    )
    private val audioExtensionSet = HashSet<String?>(audioExtensions.filter { !it.isNullOrEmpty() })
    private val docExtensions: List<String?> = mutableListOf<String?>(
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
    )
    private val docExtensionSet = HashSet<String?>(docExtensions.filter { !it.isNullOrEmpty() })
    private val cpuCount: Int = Runtime.getRuntime().availableProcessors()

    private val fileTaskPool: ExecutorService =
        Executors.newFixedThreadPool(cpuCount)
    private val callbackExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val walker: FileWatcher = FileWatcher(
        Environment.getExternalStorageDirectory().absolutePath,
        4095
    )

    private fun scanPath(path: String) {
        val f = File(path)
        if (f.exists()) {
            if (f.isFile) {
                addFile(f) // 大文件则入库
            } else {
                walker.watchRecursively(path)
                f.walkTopDown().filter { it.isFile }.forEach { addFile(it) }
            }
        }
    }

    private fun removeFile(path: String) {
        val extension = getExtension(File(path).name)
        // category ids: video, image, audio, doc, other
        val type: Int
        if (videoExtensionSet.contains(extension)) {
            type = 0
        } else if (imageExtensionSet.contains(extension)) {
            type = 1
        } else if (audioExtensionSet.contains(extension)) {
            type = 2
        } else if (docExtensionSet.contains(extension)) {
            type = 3
        } else {
            type = 4
        }
        val map = filesByCategoryId[type]
        if (map != null && map[path] != null) {
            synchronized(this) {
                val f = map[path]
                if (f != null) {
                    val fc = statsByCategoryId[f.category]
                    if (fc != null) {
                        fc.longCounter.addAndGet(-f.size)
                        fc.intCounter.decrementAndGet()
                    }
                }
                map.remove(path)
            }
        }
        val prefix = path + File.separator
        for (m in filesByCategoryId.values) {
            for (key in m.keys) {
                if (key.startsWith(prefix)) removeFile(key)
            }
        }
    }


    private fun onFileScanned(f: File) {
        addFile(f)
        completedCount.incrementAndGet()

        if (scanFinished && completedCount.get() == pendingTasks) {
            Log.d(
                tag,
                StringDecryptor.decrypt("")
            )
            scanState.set(STATE_FINISHED)
            finishScan()
        }
    }


    private fun addFile(f: File) {
        val size = f.length()
        if (size >= SCAN_MIN_SIZE) {
            val ext = getExtension(f.name)
            val lf: BaseLargeFile = if (videoExtensionSet.contains(ext)) {
                VideoLargeFile()
            } else if (imageExtensionSet.contains(ext)) {
                ImageLargeFile()
            } else if (audioExtensionSet.contains(ext)) {
                AudioLargeFile()
            } else if (docExtensionSet.contains(ext)) {
                DocLargeFile()
            } else {
                OtherLargeFile()
            }
            lf.displayName = f.name
            lf.extension = ext
            lf.size = f.length()
            lf.modifiedTime = f.lastModified()
            lf.path = f.absolutePath
            val map = filesByCategoryId[lf.category]
            val old = map?.put(lf.path, lf)
            val fc = statsByCategoryId[lf.category]
            if (fc != null) {
                if (old != null) {
                    fc.longCounter.addAndGet(-old.size)
                    fc.intCounter.decrementAndGet()
                }
                fc.longCounter.addAndGet(lf.size)
                fc.intCounter.incrementAndGet()
            }
        }
    }


    private fun getExtension(fileName: String?): String {
        val dot = fileName?.indexOf(StringDecryptor.decrypt("")) ?: -1
        if (fileName != null && dot != -1) {
            return fileName.substring(dot + 1)
        }
        return ""
    }

    private fun finishScan() {
        synchronized(this) {
            if (!notified) {
                walker.watchRecursively(Environment.getExternalStorageDirectory().absolutePath)
                notified = true
            }
        }
    }

    private fun runScan() {
        Log.d(tag, StringDecryptor.decrypt(""))
        pendingTasks = 0
        completedCount = AtomicInteger(0)
        scanFinished = false
        scanState.set(STATE_SCANNING)
        val root = Environment.getExternalStorageDirectory()

        if (root != null) {
            scanDirectory(root, 0)
        }
        Log.d(
            tag,
            StringDecryptor.decrypt("") + pendingTasks
        )
        scanFinished = true
        if (completedCount.get() == pendingTasks) {
            Log.d(
                tag,
                StringDecryptor.decrypt("")
            )
            scanState.set(STATE_FINISHED)
            finishScan()
        }
    }


    private fun scanDirectory(dir: File, depth: Int) {
        //过扫描，大于5层则自动退出扫描
        if (!dir.exists() || depth > 5) {
            return
        }
        val files = dir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (f in files) {
                if (f.isFile) {
                    pendingTasks++
                    fileTaskPool.execute(FileScanTask(f))
                } else {
                    if (depth < 5) {
                        scanDirectory(f, depth + 1)
                    }
                }
            }
        }
    }

    //提供外部查询当前缓存快照
    @Synchronized
    fun snapshot(): ScanSnapshot {
        return ScanSnapshot(
            HashMap(
                statsByCategoryId
            ), HashMap(filesByCategoryId)
        )
    }

    class FileScanTask(private val file: File) : Runnable {
        override fun run() {
            onFileScanned(file)
        }
    }

    fun startScanAsync() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(this::runScan)
        executor.shutdown()
    }

    class ScanSnapshot(
        val statsByCategory: HashMap<Int, FileCounters>,
        val filesByCategory: HashMap<Int, ConcurrentHashMap<String, BaseLargeFile>>
    )

    init {
        for (level in BaseLargeFile.levels) {
            statsByCategoryId[level] = FileCounters(level)
            filesByCategoryId[level] = ConcurrentHashMap<String, BaseLargeFile>()
        }
        walker.setListener(object : FileWatcher.FileEventListener {
            override fun onCreated(path: String) {
                callbackExecutor.execute(Runnable {
                    scanPath(path)
                })
            }

            override fun onMovedTo(path: String) {
                callbackExecutor.execute(Runnable {
                    scanPath(path)
                })
            }

            override fun onDeleted(path: String) {
                callbackExecutor.execute(Runnable {
                    removeFile(path)
                })
            }

            override fun onMovedFrom(path: String) {
                callbackExecutor.execute(Runnable {
                    removeFile(path)
                })
            }
        })
    }
}
