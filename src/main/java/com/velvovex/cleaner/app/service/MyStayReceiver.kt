/*
 * Receives broadcasts and only logs a debug line made of a decrypted prefix plus the intent's
 * action; no state is changed.
 */
package com.velvovex.cleaner.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.velvovex.cleaner.StringDecryptor

class MyStayReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A null action is appended as the text null by Kotlin string concatenation.
        Log.d(TAG, StringDecryptor.decrypt("HwElABEDHBoGQEUADREbXV4SDxA=") + intent.action)
    }

    companion object {
        private val TAG: String = MyStayReceiver::class.java.simpleName
    }
}
