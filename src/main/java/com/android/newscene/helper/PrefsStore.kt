package com.android.newscene.helper

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The reminder module's own preferences: when the last reminder was shown, and flags the app keeps there. */
class PrefsStore private constructor() {
    private var prefs: SharedPreferences? = null

    fun attach(app: Application) {
        prefs = app.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun release() {
        prefs = null
    }

    fun getLastTime(): Long = prefs?.getLong(KEY_LAST_TIME, 0L) ?: 0L

    fun setLastTime(time: Long) {
        prefs?.edit()?.putLong(KEY_LAST_TIME, time)?.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs?.getBoolean(key, defValue) ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    companion object {
        private const val NAME = "scene_prefs"
        private const val KEY_LAST_TIME = "last_remind_time"

        @JvmStatic
        val instance = PrefsStore()
    }
}
