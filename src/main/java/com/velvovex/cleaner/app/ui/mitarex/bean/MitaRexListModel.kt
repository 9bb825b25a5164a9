package com.velvovex.cleaner.app.ui.mitarex.bean

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MitaRexListModel {

    /** Groups the files by the day they were last modified, newest day first; every group starts open. */
    fun getMitaRexDataList(context: Context, list: List<AppClearItem>?): List<AppClearGroup>? {
        if (list == null) {
            return null
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return list.sortedByDescending { it.timestamp }
            .groupBy { format.format(Date(it.timestamp)) }
            .map { (day, items) -> AppClearGroup(day, items.toMutableList(), items.sumOf { it.size }) }
    }
}
