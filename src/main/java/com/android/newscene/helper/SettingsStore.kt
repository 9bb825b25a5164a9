package com.android.newscene.helper

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The reminder settings: which scenes are on, the day last checked, feature use. */
class SettingsStore private constructor() {
    private var prefs: SharedPreferences? = null

    fun attach(app: Application) {
        prefs = app.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    // the hidden keys all read "": a value of another type under the same key reads as the default
    fun getString(key: String): String = prefs?.all?.get(key) as? String ?: ""

    fun putString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs?.getBoolean(key, defValue) ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun putLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    companion object {
        private const val NAME = "scene_settings"

        @JvmStatic
        val instance = SettingsStore()
    }
}
