package com.android.newscene.helper

import android.content.Context

/** Hands the reminder module's events to the app's analytics through its ConfigStore. */
object EventLogger {
    @JvmStatic
    fun log(context: Context, name: String) {
        ModuleInitializer.provider?.logSimpleEvent(name)
    }
}
