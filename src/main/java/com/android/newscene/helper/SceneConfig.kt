package com.android.newscene.helper

import com.velvovex.cleaner.StringDecryptor

/** The JSON config of each reminder scene, read from the app's remote config through its ConfigStore. */
object SceneConfig {
    @JvmStatic
    fun getConfig(scene: String): String = ModuleInitializer.provider?.getString(scene) ?: ""

    @JvmStatic
    fun getChargeConfig(): String = getConfig(StringDecryptor.decrypt(""))
}
