package com.android.newscene.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.android.newscene.activity.PCChargeRemindActivity
import com.velvovex.cleaner.StringDecryptor
import org.json.JSONObject

object BatteryManager {
    private var receiver: BatteryChangeReceiver? = null

    private fun readConfig(): String {
        return SceneConfig.getChargeConfig()
    }

    private fun isChargeRemindDue(): Boolean {
        try {
            val cfg = JSONObject(readConfig())
            if (!TextUtils.equals(StringDecryptor.decrypt(""), cfg.optString(StringDecryptor.decrypt("")))) return false
            val last = PrefsStore.instance.getLastTime()
            val now = System.currentTimeMillis()
            if (now - last < cfg.optLong(StringDecryptor.decrypt(""))) return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    class BatteryChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                StringDecryptor.decrypt("") -> {
                    if (isChargeRemindDue()) {
                        NotificationHelper.getInstance().showReminder(context, StringDecryptor.decrypt(""), Intent(context, PCChargeRemindActivity::class.java))
                    }
                }
            }
        }
    }

    fun register(context: Context?) {
        receiver = BatteryChangeReceiver()
        val filter = IntentFilter()
        filter.addAction(StringDecryptor.decrypt(""))
        context?.registerReceiver(receiver, filter)
    }
}
