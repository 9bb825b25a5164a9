package com.velvovex.cleaner

import androidx.work.Configuration
import androidx.work.WorkManager

class MyWorkManagerInitializer : DummyContentProvider() {
    /**
     * Runs at provider creation, before Application.onCreate, so WorkManager is initialized first.
     */
    override fun onCreate(): Boolean {
        // Initialize WorkManager
        // A second Application in one process (each Robolectric test) keeps the first WorkManager
        if (!WorkManager.isInitialized()) WorkManager.initialize(context!!, Configuration.Builder().build())
        return true
    }
}
