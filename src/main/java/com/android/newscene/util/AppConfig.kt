package com.android.newscene.util

import android.app.KeyguardManager
import android.content.Context

object AppConfig {
    /** True while the screen is locked: the reminder's button can't open the app then. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        val keyguard = context.getSystemService(KeyguardManager::class.java)
        return keyguard != null && keyguard.isKeyguardLocked
    }
}
