/*
 * Supplies the list form of the app-clear detail screen, pairing the long-item adapter with a
 * plain vertical linear layout.
 */
package com.velvovex.cleaner.app.ui.mitarex.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.cleaner.app.ui.mitarex.adapter.AppClearDetailAdapter
import com.velvovex.cleaner.app.ui.mitarex.adapter.LongItemAppClearDetailAdapter
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearGroup

class AppClearDetailLongItemActivity : AppClearDetailBaseActivity() {
    override fun getAppClearDetailAdapter(groups: List<AppClearGroup>?): AppClearDetailAdapter? {
        return LongItemAppClearDetailAdapter(this, groups, supportFragmentManager)
    }

    override fun getLayoutManager(adapter: AppClearDetailAdapter?): RecyclerView.LayoutManager? {
        // The adapter argument is ignored here, unlike the grid form, which hands it to its layout
        // manager.
        return LinearLayoutManager(this)
    }
}
