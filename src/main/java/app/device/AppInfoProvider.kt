package app.device

import android.app.ActivityManager
import android.content.Context

class AppInfoProvider {
    companion object {
        fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
            val info = ActivityManager.MemoryInfo()
            am.getMemoryInfo(info)
            return info
        }
    }
}
