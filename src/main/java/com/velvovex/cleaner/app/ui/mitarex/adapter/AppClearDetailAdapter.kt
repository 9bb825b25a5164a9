/*
 * Binds AppClearGroup lists to a grouped recycler view. Each group gets a header with its total
 * size, date key and a check box, no footer, and children only while the group is expanded. A
 * group's isSelected flag decides expansion, while its isExpanded flag serves as the group-wide
 * check state, kept in step with the children's isSelected. Subclasses supply the child layout,
 * the child binding and click handling. Each check change refreshes the whole list and reports all
 * groups to the optional ItemSelectListener.
 */
package com.velvovex.cleaner.app.ui.mitarex.adapter

import android.content.Context
import android.widget.CheckBox
import androidx.fragment.app.FragmentManager
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearGroup
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem
import com.velvovex.cleaner.app.ui.headeritem.BaseViewHolder
import com.velvovex.cleaner.app.ui.headeritem.GroupedRecyclerViewAdapter
import com.velvovex.cleaner.utils.SizeFormatter
import org.litepal.R

abstract class AppClearDetailAdapter(
    val context: Context,
    var mGroups: List<AppClearGroup>,
    val fragmentManager: FragmentManager
) : GroupedRecyclerViewAdapter(context) {
    /**
     * Optional; when unset, selection changes are still applied but no one is told.
     */
    private var itemSelectListener: ItemSelectListener? = null

    fun setItemSelectListener(itemSelectListener: ItemSelectListener) {
        this.itemSelectListener = itemSelectListener
    }

    /**
     * 获取子项布局的资源 ID。
     * @return 子项布局的资源 ID。
     */
    abstract val itemLayoutId: Int

    override fun getChildLayout(groupPosition: Int): Int {
        return this.itemLayoutId
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun getHeaderLayout(groupPosition: Int): Int {
        return com.tool.power.sweep.clean.R.layout.bn
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getFooterLayout(groupPosition: Int): Int {
        return 0
    }


    override fun getGroupCount(): Int {
        return mGroups?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed group reports no children, so only its header row shows.
        if (!isExpand(groupPosition)) {
            return 0
        }
        return mGroups[groupPosition].items.size
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
        val groupItem = mGroups[groupPosition]
        holder!!.setText(com.tool.power.sweep.clean.R.id.a0h, SizeFormatter.formatSize(groupItem.totalSize))
        holder.setText(butterknife.R.id.time, groupItem.dateKey)
        val checkBox = holder.get<CheckBox>(R.id.checkbox)
        // The header box mirrors isExpanded, which here means every child is selected, not that
        // the group is open.
        checkBox.isChecked = groupItem.isExpanded

        // Toggling the header sets every child to the new state; for example, a group with 3 of 4
        // checked (isExpanded false) becomes 4 of 4.
        checkBox.setOnClickListener {
            groupItem.isExpanded = !groupItem.isExpanded
            for (item in groupItem.items) {
                item.isSelected = groupItem.isExpanded
            }
            changeDataSet()
            itemSelectListener?.onSelectionChanged(mGroups)
        }
    }


    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        val groupItem = mGroups[groupPosition]
        val checkBox = holder!!.get<CheckBox>(R.id.checkbox)
        // The cast assumes each group item is an AppClearItem and throws ClassCastException
        // otherwise.
        val item = groupItem.items[childPosition] as AppClearItem
        showItemView(holder, item)

        checkBox.isChecked = item.isSelected

        checkBox.setOnClickListener {
            item.isSelected = !item.isSelected
            // After a child toggles, the header state is recomputed: true only if all children are
            // selected, so unchecking one of 5 clears the header.
            var isParent = true
            for (childItem in groupItem.items) {
                if (!childItem.isSelected) {
                    isParent = false
                    break
                }
            }
            groupItem.isExpanded = isParent
            changeDataSet()
            itemSelectListener?.onSelectionChanged(mGroups)
        }

        // The click re-reads the item by position from the captured group.
        holder.itemView.setOnClickListener { clickItem(groupItem.items[childPosition] as AppClearItem) }
    }

    /**
     * 当子项被点击时的回调方法。
     * @param item 被点击的子项。
     */
    abstract fun clickItem(item: AppClearItem)

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    fun isExpand(groupPosition: Int): Boolean {
        // Expansion is stored in the group's isSelected, not in isExpanded.
        return mGroups[groupPosition].isSelected
    }


    fun expandGroup(groupPosition: Int) {
        expandGroup(groupPosition, true)
    }

    fun collapseGroup(groupPosition: Int) {
        collapseGroup(groupPosition, true)
    }

    /**
     * 展开指定组。
     * @param groupPosition 组的位置。
     * @param isExpand 为 true 时插入子项，否则刷新全部数据。
     */
    fun expandGroup(groupPosition: Int, isExpand: Boolean) {
        // The flag is set first; getChildrenCount reads it, so it counts this group's items from
        // now on.
        mGroups[groupPosition].isSelected = true
        if (isExpand) {
            insertChildren(groupPosition)
        } else {
            changeDataSet()
        }
    }

    /**
     * Mirrors expandGroup: it clears the flag, then removes the child rows or refreshes
     * everything.
     */
    fun collapseGroup(groupPosition: Int, isExpand: Boolean) {
        mGroups[groupPosition].isSelected = false
        if (isExpand) {
            removeChildren(groupPosition)
        } else {
            changeDataSet()
        }
    }

    // 抽象方法，需要在子类中实现
    abstract fun showItemView(holder: BaseViewHolder, item: AppClearItem)

    fun updateData(newGroups: List<AppClearGroup>?) {
        // A null list is ignored and the current groups stay.
        if (newGroups != null) {
            this.mGroups = newGroups
            notifyDataSetChanged()
        }
    }

    /**
     * Called after any check box toggle with the full group list, not just the changed item.
     */
    interface ItemSelectListener {
        fun onSelectionChanged(groups: List<AppClearGroup>)
    }
}
