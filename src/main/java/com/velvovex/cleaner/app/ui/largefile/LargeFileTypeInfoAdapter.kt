/*
 * Shows one category of large files in a RecyclerView and tracks which rows are checked in a
 * HashSet of positions that the caller passes in and shares. A tap on a row's check area toggles
 * that position in the set, reports the new state through LargeFileActionListener and asks for a
 * partial rebind. The partial rebind goes through the payload overload of onBindViewHolder, which
 * refreshes only the checkbox. Taps on the icon, name or size report the file itself to the
 * listener. updateData swaps in a new list and redraws every row.
 */
package com.velvovex.cleaner.app.ui.largefile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.velvovex.cleaner.utils.SizeFormatter
import com.tool.power.sweep.clean.R
import java.io.File

/**
 * selectedPos is the caller's own set, so every toggle made here is also visible to the code that
 * created the adapter.
 */
class LargeFileTypeInfoAdapter(
    private val context: Context,
    private var largeFileData: List<BaseLargeFile>,
    private val type: Int,
    private val listener: LargeFileActionListener,
    private val selectedPos: HashSet<Int>,

    ) :
    RecyclerView.Adapter<LargeFileTypeInfoAdapter.LargeFileViewHolder>() {

    /**
     * Only the list is replaced, and selectedPos is not changed, so any stored positions now index
     * into the new list.
     */
    fun updateData(largeFileData: List<BaseLargeFile>) {
        this.largeFileData = largeFileData
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return largeFileData.size
    }

    interface LargeFileActionListener {
        fun onSelectChange(check: Boolean, position: Int)
        fun onLargeFileViewClick(largeFile: BaseLargeFile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeFileViewHolder {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.f3, parent, false)
        return LargeFileViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: LargeFileViewHolder, position: Int) {
        holder.tvFileName.text = largeFileData[position].displayName
        // The row shows the file size as formatted by SizeFormatter, not the raw number.
        holder.tvFileSize.text = SizeFormatter.formatSize(largeFileData[position].size)

        // Types 0 and 1 show a thumbnail of the file, the others a fixed icon
        when (type) {
            // For types 0 and 1, Glide loads the file at the item's path. For types 2 to 4, the
            // row shows a fixed icon instead. For any other type value, the icon is not set at
            // all.
            0 -> {
                Glide.with(context)
                    .load(File(largeFileData[position].path))
                    .into(holder.icon)
            }
            1 -> {
                Glide.with(context)
                    .load(File(largeFileData[position].path))
                    .into(holder.icon)
            }
            2 -> {
                holder.icon.setImageResource(R.mipmap.a1)
            }
            3 -> {
                holder.icon.setImageResource(R.mipmap.a2)
            }
            4 -> {
                holder.icon.setImageResource(R.mipmap.a3)
            }
        }

        // The checkbox state comes only from selectedPos, so a row's checked state follows its
        // position.
        holder.ivCheck.setChecked(selectedPos.contains(position))
        // The position is captured when the row is bound. For example, tapping row 3 removes 3
        // from the set if it is there and adds it otherwise.
        holder.checkContainer.setOnClickListener {
            if (selectedPos.contains(position)) {
                selectedPos.remove(position)
            } else {
                selectedPos.add(position)
            }
            // The listener gets the state after the toggle, read back from the set.
            listener.onSelectChange(selectedPos.contains(position), position)
            // The non-empty payload sends this update through the three-argument overload, which
            // updates only the checkbox and skips reloading the icon.
            notifyItemChanged(position, true)
        }
        // The icon, the name and the size all send the same item to onLargeFileViewClick.
        holder.icon.setOnClickListener {
            listener.onLargeFileViewClick(largeFileData[position])
        }
        holder.tvFileName.setOnClickListener {
            listener.onLargeFileViewClick(largeFileData[position])
        }
        holder.tvFileSize.setOnClickListener {
            listener.onLargeFileViewClick(largeFileData[position])
        }

    }

    override fun onBindViewHolder(holder: LargeFileViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list means a full rebind, including the icon load and the click
        // listeners.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.ivCheck.setChecked(selectedPos.contains(position))
        }
    }

    /**
     * The row's child views are looked up once, when the holder is created. Each lookup uses !!,
     * so a layout that lacks one of these ids fails at that point.
     */
    class LargeFileViewHolder(val mRootView: View) : RecyclerView.ViewHolder(
        mRootView
    ) {
        val icon: ImageView = itemView.findViewById(R.id.icon)!!
        val tvFileName: TextView = itemView.findViewById(R.id.a0z)!!
        val tvFileSize: TextView = itemView.findViewById(R.id.a11)!!
        val ivCheck: AppCompatCheckBox = itemView.findViewById(R.id.na)!!
        val checkContainer: FrameLayout = itemView.findViewById(R.id.fs)!!

    }
}
