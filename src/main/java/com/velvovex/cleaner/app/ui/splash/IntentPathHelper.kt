@file:JvmName("IntentPathHelper")

package com.velvovex.cleaner.app.ui.splash

import android.content.Intent
import bs.log.AdLogger
import com.velvovex.cleaner.StringDecryptor

/**
 * 取出 source 的 data Uri 的 path，处理后写入 target 的 extras。
 */
fun appendPathExtras(target: Intent, source: Intent?): Intent {
    source?.data?.let { data ->
        val rawPath = data.path?.replace(StringDecryptor.decrypt(""), "")
        AdLogger.i(AdLogger.TAG, StringDecryptor.decrypt("") + data + StringDecryptor.decrypt("") + rawPath)
        if (rawPath != null) {
            target.putExtra(StringDecryptor.decrypt(""), rawPath)
            target.putExtra(StringDecryptor.decrypt(""), rawPath)
        }
    }
    return target
}
