/*
 * Supplies the grid form of the app-clear detail screen: the base activity asks for an adapter
 * over the groups and for a layout manager to place its rows.
 */
package com.velvovex.cleaner.app.ui.mitarex.activity

import com.velvovex.cleaner.app.ui.mitarex.adapter.AppClearDetailAdapter
import com.velvovex.cleaner.app.ui.mitarex.adapter.GridAppClearDetailAdapter
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearGroup
import com.velvovex.cleaner.app.ui.headeritem.layoutmanager.GroupedGridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AppClearDetailGridActivity : AppClearDetailBaseActivity() {
    override fun getAppClearDetailAdapter(groups: List<AppClearGroup>?): AppClearDetailAdapter? {
        return GridAppClearDetailAdapter(this, groups, supportFragmentManager)
    }

    override fun getLayoutManager(adapter: AppClearDetailAdapter?): RecyclerView.LayoutManager? {
        // Lays children out four per row, and is handed whatever adapter the base activity passes
        // in.
        return GroupedGridLayoutManager(this, 4, adapter)
    }
}
