/*
 * Shows installed-app entries from MitaRexManager in a vertical list, and closes itself when a
 * ClearEvent is posted on EventBus. onCreate sets the layout, registers for events, sets the
 * toolbar title and starts loading. onDestroy cancels the coroutine scope and unregisters, so no
 * more events arrive afterwards.
 */
package com.velvovex.cleaner.app.ui.mitarex.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mitarex.manager.MitaRexManager
import app.event.ClearEvent
import com.velvovex.cleaner.app.ui.mitarex.adapter.AppsCleanListAdapter
import com.velvovex.cleaner.app.ui.mitarex.bean.AppEntry
import com.velvovex.cleaner.app.ui.base.ToolBarActivity
import com.velvovex.cleaner.utils.PackageUtils
import com.tool.power.sweep.clean.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppsCleanListActivity : ToolBarActivity() {
    /**
     * MainScope runs on the main thread, so the loaded list can be bound to views directly; the
     * scope is cancelled in onDestroy.
     */
    private val mainScope: CoroutineScope = MainScope();

    private fun initData() {
        mainScope.launch {
            val apps = MitaRexManager.getInstalledApps(this@AppsCleanListActivity)

            // The list is built only after getInstalledApps returns.
            initRecyclerview(apps)
        }
    }


    private fun initRecyclerview(apps: List<AppEntry>) {
        val adapter = AppsCleanListAdapter(this, apps)
        // The non-null assertion throws if the layout set in onCreate lacks this view.
        val rvClearView = findViewById<RecyclerView>(com.velvovex.cleaner.R.id.recyclerView)!!
        rvClearView.adapter = adapter
        rvClearView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }


    private fun initView() {
        initActionBar(findViewById<Toolbar>(R.id.a06), getString(R.string.cg))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b5)
        // Registration must come before any ClearEvent post, and is undone in onDestroy.
        EventBus.getDefault().register(this)

        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope?.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(clearEvent: ClearEvent) {
        // Skips finish when the activity is already destroyed.
        if (!PackageUtils.isActivityDestroyed(this)) {
            finish()
        }
    }
}
