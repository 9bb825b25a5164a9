package com.android.newscene.helper

import android.app.Application

/** Keeps when each feature was last used and the state the app reports, in the reminder settings. */
object AutoRemindManager {
    private const val USED_PREFIX = "feature_used_"
    private const val STATE_KEY = "package_state"

    fun init(app: Application) {
        SettingsStore.instance.attach(app)
    }

    @JvmStatic
    fun markFeatureUsed(feature: String) {
        SettingsStore.instance.putLong(USED_PREFIX + feature, System.currentTimeMillis())
    }

    @JvmStatic
    fun savePackageState(state: String) {
        SettingsStore.instance.putString(STATE_KEY, state)
    }
}
