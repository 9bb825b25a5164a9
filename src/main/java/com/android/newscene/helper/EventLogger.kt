package com.android.newscene.helper

import android.content.Context
import android.util.Log

/** The reminder module's event log: its ConfigStore has no analytics member, so events go to logcat. */
object EventLogger {
    @JvmStatic
    fun log(context: Context, name: String) {
        Log.d("newscene", name)
    }
}
