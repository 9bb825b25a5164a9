package com.android.newscene.helper

import android.content.Context

interface ConfigStore {
    fun log(msg: String)
    fun logEvent(name: String, message: String)
    fun getCpuTemperature(): Float
    fun getSplashActivityClass(): Class<*>
    fun setupContext(context: Context)
    fun getBoolean(name: String, defValue: Boolean): Boolean
    fun logSimpleEvent(name: String)
    fun getRawValue(name: String): String?
}
