package com.velvovex.cleaner.app.ui.mitarex.adapter

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.mitarex.manager.MitaRexManager
import com.bumptech.glide.Glide
import com.velvovex.cleaner.app.ui.headeritem.BaseViewHolder
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearGroup
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem
import com.tool.power.sweep.clean.R
import java.io.File

/** Images and videos: a thumbnail with its check box; a tap opens the file. */
class GridAppClearDetailAdapter(context: Context, groups: List<AppClearGroup>?, fragmentManager: FragmentManager) :
    AppClearDetailAdapter(context, groups ?: ArrayList(), fragmentManager) {

    override val itemLayoutId: Int
        get() = R.layout.mitarex_grid_item

    override fun showItemView(holder: BaseViewHolder, item: AppClearItem) {
        Glide.with(context).load(File(item.iconPath)).into(holder.get<ImageView>(R.id.mitarex_thumb))
    }

    override fun clickItem(item: AppClearItem) {
        MitaRexManager.openFile(context, item)
    }
}
