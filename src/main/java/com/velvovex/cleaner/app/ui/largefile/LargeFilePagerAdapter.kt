/*
 * Builds a tabbed pager of large-file lists with one page per entry of BaseLargeFile.levels.
 * getItem creates a LargeFileTypeInfoFragment for the level at each position, and getPageTitle
 * supplies the tab labels.
 */
package com.velvovex.cleaner.app.ui.largefile

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.tool.power.sweep.clean.R

class LargeFilePagerAdapter(val context: Context, manager: FragmentManager) :
    FragmentPagerAdapter(manager) {
    /**
     * One page per entry of BaseLargeFile.levels, so the page count follows that list, not
     * the five titles below.
     */
    override fun getCount(): Int {
        return BaseLargeFile.levels.size
    }

    override fun getItem(position: Int): Fragment {
        // The page position is used directly as an index into BaseLargeFile.levels, so positions
        // and levels must stay in the same order.
        return LargeFileTypeInfoFragment.newInstance(BaseLargeFile.levels[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Positions 0 to 4 each get their own string, and any higher position reuses the title of
        // position 4.
        return when (position) {
            0 -> context.getString(R.string.kb)
            1 -> context.getString(R.string.k8)
            2 -> context.getString(R.string.k4)
            3 -> context.getString(R.string.k7)
            4 -> context.getString(R.string.k9)
            else -> context.getString(R.string.k9)
        }
    }
}
