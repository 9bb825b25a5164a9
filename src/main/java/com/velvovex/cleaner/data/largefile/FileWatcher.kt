package com.velvovex.cleaner.data.largefile

import android.os.FileObserver
import android.util.Log
import com.velvovex.cleaner.StringDecryptor
import java.io.File
import java.util.Stack

class FileWatcher(path: String, mask: Int) : FileObserver(path, mask) {
    class PathDepth(val path: String, val depth: Int)

    interface FileEventListener {
        fun onCreated(path: String)
        fun onDeleted(path: String)
        fun onMovedTo(path: String)
        fun onMovedFrom(path: String)
    }

    private val watchers = ArrayList<DirectoryObserver>()
    private val watcherByPath = HashMap<String, DirectoryObserver>()
    private var listener: FileEventListener? = null
    companion object {
        private val TAG: String = FileWatcher::class.java.simpleName
    }

    fun setListener(listener: FileEventListener) {
        this.listener = listener
    }

    /**
     * 以栈遍历 new_path 下最多 5 层的目录，为每个目录注册监听并开始监听。
     */
    fun watchRecursively(new_path: String) {
        try {
            synchronized(this) {
                val stack = Stack<PathDepth>()
                stack.push(PathDepth(new_path, 0))
                val added = ArrayList<DirectoryObserver>()
                while (!stack.isEmpty()) {
                    val entry: PathDepth = stack.pop()
                    watcherByPath.remove(entry.path)?.let {
                        it.stopWatching()
                        watchers.remove(it)
                    }
                    val observer = DirectoryObserver(entry.path, ALL_EVENTS)
                    watcherByPath[entry.path] = observer
                    watchers.add(observer)
                    added.add(observer)
                    if (entry.depth < 5) {
                        val files = File(entry.path).listFiles()
                        if (files != null) {
                            for (f in files) {
                                try {
                                    if (f.isDirectory && f.name != StringDecryptor.decrypt("Xg==") && f.name != StringDecryptor.decrypt("XkE=")) {
                                        stack.push(PathDepth(f.path, entry.depth + 1))
                                    }
                                } catch (se: SecurityException) {
                                    se.printStackTrace()
                                }
                            }
                        }
                    }
                }
                for (watcher in added) {
                    watcher.startWatching()
                }
            }
        } catch (e: Exception) {
            Log.e(FileWatcher.TAG,e.localizedMessage)
        }
    }

    override fun onEvent(event: Int, path: String?) {
        if (path == null) return
        var e = event and ALL_EVENTS
        if (File(path).exists()) {
            if(e == (ALL_EVENTS and DELETE)){
                e = ALL_EVENTS and CREATE
            }
        }
        when (e) {
            ALL_EVENTS and CREATE -> listener?.onCreated(path)
            ALL_EVENTS and DELETE -> listener?.onDeleted(path)
            ALL_EVENTS and DELETE_SELF -> listener?.onDeleted(path)
            ALL_EVENTS and MOVE_SELF ->{
                if (path.isNotEmpty()) {
                    listener?.onDeleted(path)
                }
            }
            ALL_EVENTS and MOVED_TO -> listener?.onMovedTo(path)
            ALL_EVENTS and MOVED_FROM -> listener?.onMovedFrom(path)
        }
    }

    inner class DirectoryObserver(private val path: String, mask: Int) : FileObserver(path, mask) {

        override fun onEvent(event: Int, path: String?) {
            path?.let { this@FileWatcher.onEvent(event, "${this.path}${File.separator}$it") }
        }
    }
}
