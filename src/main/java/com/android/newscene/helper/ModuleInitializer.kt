package com.android.newscene.helper

import android.app.Application

object ModuleInitializer {
    var provider: ConfigStore? = null
        private set

    private fun shutdown() {
        PrefsStore.instance.release()
    }

    fun init(app: Application, config: ConfigStore) {
        SettingsStore.instance.attach(app)
        PrefsStore.instance.attach(app)
        registerReceivers(app)
        provider = config
        config.notifyStart(app)
    }

    fun registerReceivers(app: Application) {
        AutoRemindManager.init(app)
        BatteryManager.register(app)
        AppUninstallManager.register(app)
    }

    fun getTargetActivityClass(): Class<*>? {
        return provider?.getTargetClass()
    }
}
