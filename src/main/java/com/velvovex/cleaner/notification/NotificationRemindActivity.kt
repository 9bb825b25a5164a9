package com.velvovex.cleaner.notification

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import core.notify.HomeAdapter
import bs.stats.StatsReporter
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.base.BaseActivity
import com.tool.power.sweep.clean.R
import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通知提醒
 */
class NotificationRemindActivity : BaseActivity() {

    private val mainScope = MainScope()
    private val all_remind_btn by lazy { findViewById<SwitchCompat>(R.id.all_remind_btn)!! }
    private val cup_remind_btn by lazy { findViewById<SwitchCompat>(R.id.cup_remind_btn)!! }
    private val boost_remind_btn by lazy { findViewById<SwitchCompat>(R.id.boost_remind_btn)!! }
    private val junk_remind_btn by lazy { findViewById<SwitchCompat>(R.id.junk_remind_btn)!! }
    private val security_install_btn by lazy { findViewById<SwitchCompat>(R.id.security_install_btn)!! }
    private val battery_remind_btn by lazy { findViewById<SwitchCompat>(R.id.battery_remind_btn)!! }
    private val charge_remind_btn by lazy { findViewById<SwitchCompat>(R.id.charge_remind_btn)!! }

    private val sceneList: ArrayList<String> = arrayListOf(
            HomeAdapter.allRemindScene(),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aj)
        StatsReporter.trackEvent(this, StringDecryptor.decrypt(""))
        initView()
    }

    private fun initView() {
        val mToolbar = findViewById<View>(R.id.a06) as Toolbar
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.ms)
        updateInfo()
        all_remind_btn.setOnCheckedChangeListener { btn, value ->
            // only react to the user's own taps, not to programmatic changes
            if (btn.isPressed) {
                if (value) {
                    updateNotificationAllRemind(value)
                } else {
                    notificationCloseDialog()
                }
            }
        }
        cup_remind_btn.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed) updateSceneNotification(StringDecryptor.decrypt(""), isChecked)
        }
        boost_remind_btn.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed) updateSceneNotification(StringDecryptor.decrypt(""), isChecked)
        }
        junk_remind_btn.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed) updateSceneNotification(StringDecryptor.decrypt(""), isChecked)
            if (btn.isPressed) updateSceneNotification(StringDecryptor.decrypt(""), isChecked)
        }
        security_install_btn.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed) updateSceneNotification(StringDecryptor.decrypt(""), isChecked)
        }
        battery_remind_btn.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed) updateSceneNotification(StringDecryptor.decrypt(""), isChecked)
        }
        charge_remind_btn.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed) updateSceneNotification(StringDecryptor.decrypt(""), isChecked)
        }
    }

    /**
     * 关闭总开关弹窗
     */
    private fun notificationCloseDialog() {
        AlertDialog.Builder(this)
                .setCancelable(false)
                .setIcon(R.mipmap.a4)
                .setTitle(R.string.mp)
                .setMessage(R.string.mo)
                .setPositiveButton(R.string.ml) { dialog, _ ->
                    updateNotificationAllRemind(false)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.m_) { dialog, _ ->
                    all_remind_btn.isChecked = !all_remind_btn.isChecked
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    private fun updateInfo(scene: String = "", value: Boolean = false) {
        val valueList = ArrayList<Boolean>()
        val swithBtn = arrayListOf(all_remind_btn, cup_remind_btn, boost_remind_btn, junk_remind_btn, security_install_btn, battery_remind_btn, charge_remind_btn)
        mainScope.launch {
            withContext(Dispatchers.IO) {
                sceneList.forEach { item ->
                    if (scene == HomeAdapter.allRemindScene()) {
                        valueList.add(value)
                        HomeAdapter.setSceneEnabled(item, value)
                    } else {
                        valueList.add(HomeAdapter.isSceneEnabled(item))
                    }
                }
            }
            var index = 0
            valueList.forEach { value ->
                swithBtn[index++].isChecked = value
            }
        }
    }

    private fun updateNotificationAllRemind(value: Boolean) {
        HomeAdapter.setSceneEnabled(HomeAdapter.allRemindScene(), true)
        updateInfo(HomeAdapter.allRemindScene(), value)
        StatsReporter.trackEventValue(this, StringDecryptor.decrypt(""), value.toString())
    }

    private fun updateSceneNotification(scene: String, value: Boolean) {
        StatsReporter.trackEventValue(this, StringDecryptor.decrypt("") + scene, value.toString())
        HomeAdapter.setSceneEnabled(scene, value)
        if (value) {
            all_remind_btn.isChecked = true
            HomeAdapter.setSceneEnabled(HomeAdapter.allRemindScene(), true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (!this.isFinishing) {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
