package com.android.newscene.helper

import android.content.Context

interface ConfigStore {
    fun notifyStart(context: Context)
    fun getThreshold(): Float
    fun getTargetClass(): Class<*>?

    fun putString(key: String, value: String)
    fun getString(key: String): String
    fun removeValue(value: String)
    fun clearKey(value: String)
    fun getBoolean(key: String, value: Boolean): Boolean
}
