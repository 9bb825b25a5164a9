package com.velvovex.cleaner.app.ui.mitarex.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.mitarex.manager.MitaRexManager
import com.velvovex.cleaner.app.ui.headeritem.BaseViewHolder
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearGroup
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem
import com.velvovex.cleaner.utils.SizeFormatter
import com.tool.power.sweep.clean.R

/** Audio and documents: one row a file with its name and size; a tap opens the file. */
class LongItemAppClearDetailAdapter(context: Context, groups: List<AppClearGroup>?, fragmentManager: FragmentManager) :
    AppClearDetailAdapter(context, groups ?: ArrayList(), fragmentManager) {

    override val itemLayoutId: Int
        get() = R.layout.mitarex_list_item

    override fun showItemView(holder: BaseViewHolder, item: AppClearItem) {
        holder.setText(R.id.mitarex_name, item.name)
        holder.setText(R.id.mitarex_size, SizeFormatter.formatSize(item.size))
    }

    override fun clickItem(item: AppClearItem) {
        MitaRexManager.openFile(context, item)
    }
}
