/*
 * Shows the large files of one category, picked by an integer type passed in the arguments, as a
 * checkable list with size totals and a clean button. The type is read in onCreate. The adapter
 * and click handlers are built once the view exists, and the list is refilled each time the shared
 * LargeFileViewModel data emits. The selection is a set of list indices shared with the adapter,
 * while totalCleanSize holds the summed bytes of that selection and drives the button label and
 * enabled state. Cleaning deletes the chosen files, lowers the shown totals, opens the result
 * screen and clears the selection.
 */
package com.velvovex.cleaner.app.ui.largefile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.schedulers.Schedulers
import support.compare.SizeComparator
import io.reactivex.android.schedulers.AndroidSchedulers
import bs.stats.StatsReporter
import com.velvovex.cleaner.R as CleanerR
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity
import com.velvovex.cleaner.app.ui.largefile.viewmodel.LargeFileViewModel
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.velvovex.cleaner.data.largefile.base.FileCounters
import com.velvovex.cleaner.utils.PackageUtils
import com.velvovex.cleaner.utils.SizeFormatter
import com.tapjoy.sdk.R as TapjoyR
import com.tool.power.sweep.clean.R

import io.reactivex.Observable

class LargeFileTypeInfoFragment : Fragment(), LargeFileTypeInfoAdapter.LargeFileActionListener {
    companion object {
        private val TAG = LargeFileTypeInfoFragment::class.java.simpleName
        /**
         * Argument key under which newInstance stores the type and initData reads it back.
         */
        private val LARGE_FILE_TYPE = StringDecryptor.decrypt("HA4FAhc5EwUPCToVFxUX")

        /**
         * Builds the fragment with the category type stored in its arguments.
         */
        fun newInstance(fileType: Int): LargeFileTypeInfoFragment {
            val fragment = LargeFileTypeInfoFragment()
            val bundle = Bundle()
            bundle.putInt(LARGE_FILE_TYPE, fileType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Category index: 0 to 3 each pick their own icon and event, and 0 and 1 also pick a media
     * table; any other value takes the default branch.
     */
    private var type: Int = 4

    private lateinit var adapter: LargeFileTypeInfoAdapter
    private var isSelectAll: Boolean = false
    /**
     * Files of the current category, sorted largest first. selectedFiles holds positions into this
     * list, so its order must not change while a selection exists.
     */
    private var largeFileData: MutableList<BaseLargeFile> = mutableListOf()

    /**
     * Bytes of this category. totalSize below covers all categories, and totalCleanSize covers
     * only the selected rows.
     */
    private var totalTypeSize = 0L
    private var totalSize = 0L
    private var totalCleanSize = 0L

    /**
     * Indices of checked rows. The same set instance is handed to the adapter as selectedPos, so
     * both read one selection.
     */
    private val selectedFiles = HashSet<Int>()
    private var sumData: FileCounters? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * initView must run before initLargeFileData, because the observer callback writes into the
     * adapter and views that initView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initLargeFileData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ef, container, false)
    }

    private fun initData() {
        // The fallback 4 applies only when there are no arguments. A bundle without the key gives
        // 0 from getInt, which selects type 0.
        type = arguments?.getInt(LARGE_FILE_TYPE) ?: 4
    }

    private fun initView(view: View) {
        adapter = LargeFileTypeInfoAdapter(
            context = context as Context,
            largeFileData = mutableListOf(),
            type = type,
            listener = this,
            selectedPos = selectedFiles
        )
        view.findViewById<RecyclerView>(CleanerR.id.recyclerView)!!.adapter = adapter
        view.findViewById<RecyclerView>(CleanerR.id.recyclerView)!!.layoutManager = LinearLayoutManager(context)
        view.findViewById<ImageView>(CleanerR.id.ivLargeFileType)!!.setImageResource(
            when(type) {
            0 -> R.drawable.pp
            1 -> R.drawable.pn
            2 -> R.drawable.pl
            3 -> R.drawable.pm
            else -> R.drawable.po
        })

        // Before any data arrives, totalCleanSize is 0, so the button shows zero bytes and starts
        // disabled.
        updateBtnClean()

        view.findViewById<LinearLayout>(CleanerR.id.selectAllContainer)!!.setOnClickListener {
            // Toggling rebuilds the total from scratch. With files of 300 and 200 bytes,
            // select-all gives totalCleanSize 500, while deselect leaves 0 and an empty set.
            isSelectAll = !isSelectAll
            totalCleanSize = 0
            if (isSelectAll) {
                for (index in largeFileData.indices) {
                    selectedFiles.add(index)
                    totalCleanSize += largeFileData[index].size
                }
            } else {
                selectedFiles.clear()
            }

            updateCheckAll()
            updateBtnClean()
            // A full refresh, so every row redraws its checkbox from the shared set.
            adapter.notifyDataSetChanged()
        }

        view.findViewById<Button>(CleanerR.id.btnClean)!!.setOnClickListener {
            AlertDialog.Builder(context as Context)
                .setTitle(R.string.fy)
                .setMessage(R.string.u2)
                .setPositiveButton(getString(R.string.fx)) { _, _ ->
                    Observable.create<Any> {
                        // The Observable is subscribed to on the main thread, so the view updates
                        // made inside cleanSelectedFiles run there.
                        cleanSelectedFiles()
                    }.subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                }
                .setNegativeButton(getString(TapjoyR.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
            // Reports a per-type event as soon as the button is pressed, whatever answer is later
            // given in the dialog.
            StatsReporter.logEvent(context, when (type) {
                0 -> StringDecryptor.decrypt("HA4FAhcAHAAGMxMICgAdbVNeV1FZblAcBhQO")
                1 -> StringDecryptor.decrypt("HA4FAhcAHAAGMwwMDwIXbVNeV1FZblAcBhQO")
                2 -> StringDecryptor.decrypt("HA4FAhcAHAAGMwQUCgwdbVNeV1FZblAcBhQO")
                3 -> StringDecryptor.decrypt("HA4FAhcAHAAGMwEODRAfV15GbVNbVFIeMBQJGwUe")
                else -> StringDecryptor.decrypt("HA4FAhcAHAAGMwoVBgAAbVNeV1FZblAcBhQO")
            })
        }
    }

    private fun cleanSelectedFiles() {
        val deleteFiles = mutableListOf<BaseLargeFile>()
        // The selected rows are copied out before largeFileData changes, since the indices only
        // match the current order.
        for (index in selectedFiles) {
            deleteFiles.add(largeFileData[index])
        }

        // Files are deleted in the background; the UI below is updated right away
        Observable.just(1).observeOn(Schedulers.io()).subscribe{
            for (largeFile in deleteFiles) {
                largeFile.deleteFile()

                // Types 0 and 1 also have their media store entries removed
                if (type == 0 || type == 1) {
                    // The hidden selection is no valid SQL here: a refused row delete does not stop the other files
                    runCatching { context!!.contentResolver.delete(
                        if (type == 0) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        StringDecryptor.decrypt("LwsWERNbSg=="),
                        arrayOf(largeFile.path)
                    ) }
                }
            }
        }

        // Example: totalSize 1000 and totalTypeSize 600 with 250 bytes selected become 750 and
        // 350. The figure comes from the selection, not from the results of the background
        // deletion.
        totalSize -= totalCleanSize
        totalTypeSize -= totalCleanSize

        refreshSizeData()

        // The cleaned size is formatted once and used both for the toast and for the result
        // screen.
        val cleanedSizeStr = getString(R.string.k6, SizeFormatter.formatSize(totalCleanSize))

        Toast.makeText(
            context,
            cleanedSizeStr,
            Toast.LENGTH_SHORT
        ).show()

        showCleanResultActivity(cleanedSizeStr)
        // resetCleanData must come after the size is formatted, because it sets totalCleanSize
        // back to zero.
        resetCleanData()
        updateCheckAll()
        updateBtnClean()

        // Files are removed by object rather than by index, so earlier removals cannot shift the
        // positions of later ones.
        for(largeFile in deleteFiles) {
            largeFileData.remove(largeFile)
        }

        adapter.updateData(largeFileData)
    }

    private fun showCleanResultActivity(message: String) {
        // Starts the result screen only while the host activity has not been destroyed.
        if (!PackageUtils.isActivityDestroyed(activity)) {
            val intent = Intent(activity, DoneResultActivity::class.java)
            intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_LARGE_FILE)
            intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, message)
            startActivity(intent)
        }
    }

    private fun initLargeFileData() {
        // The observer is tied to the view lifecycle. It runs on every emission and each time
        // replaces the list, the totals and the selection.
        LargeFileViewModel.largeFileData?.observe(viewLifecycleOwner) { data ->
            sumData = data.statsByCategory.get(type)
            // A category missing from the data gives an empty list.
            largeFileData = data.filesByCategory.get(type)?.map { it.value }?.toMutableList() ?: mutableListOf()

            if (largeFileData.size > 1) {
                // Sorts descending by size: sizes 5, 20 and 10 become 20, 10 and 5.
                largeFileData.sortWith{ o1, o2 -> SizeComparator.compare(o2.size, o1.size) }
            }

            totalSize = 0L
            // Adds up every category's counter, so the total line covers all scanned categories,
            // not just this one.
            for (it in data.statsByCategory) {
                totalSize += it.value.longCounter.get()
            }

            totalTypeSize = sumData?.longCounter?.get() ?: 0L
            refreshSizeData()
            resetCleanData()
            updateCheckAll()
            updateBtnClean()
            adapter.updateData(largeFileData)
        }
    }

    private fun refreshSizeData() {
        // getSizeParts returns the number at index 0 and the unit at index 1, which go to separate
        // text views.
        val sizeStr = SizeFormatter.getSizeParts(totalTypeSize)

        view!!.findViewById<TextView>(CleanerR.id.tvFileSizeNumber)!!.text = sizeStr[0]
        view!!.findViewById<TextView>(CleanerR.id.tvFileSizeUnit)!!.text = sizeStr[1]

        val scanFileTotalSizeStr = SizeFormatter.formatSize(totalSize)
        view!!.findViewById<TextView>(CleanerR.id.tvTotalSize)!!.text =
            String.format(getString(R.string.ka), scanFileTotalSizeStr)
    }

    private fun updateBtnClean() {
        view!!.findViewById<Button>(CleanerR.id.btnClean)!!.text =
            getString(R.string.k5, SizeFormatter.formatSize(totalCleanSize))
        // The button is enabled only while some bytes are selected.
        view!!.findViewById<Button>(CleanerR.id.btnClean)!!.isEnabled = totalCleanSize > 0
    }

    private fun resetCleanData() {
        totalCleanSize = 0L
        selectedFiles.clear()
        isSelectAll = false
    }

    private fun updateCheckAll() {
        view!!.findViewById<AppCompatCheckBox>(CleanerR.id.ivCheckAll)!!.isChecked = isSelectAll
    }

    /**
     * Called per row toggle, with position indexing largeFileData. Selecting files of 300 and 200
     * bytes and then unselecting the first leaves 200.
     */
    override fun onSelectChange(selected: Boolean, position: Int) {
        if (selected) {
            totalCleanSize += largeFileData[position].size
        } else {
            totalCleanSize -= largeFileData[position].size
        }

        updateBtnClean()

        // Only the select-all box is cleared when the shared set is empty; the set itself is not
        // changed here.
        if (selectedFiles.isEmpty()) {
            isSelectAll = false
            updateCheckAll()
        }
    }

    /**
     * Opens the detail dialog through the fragment manager and does nothing when that manager is
     * null.
     */
    override fun onLargeFileViewClick(largeFile: BaseLargeFile) {
        val dialog: DialogFragment = LargeFileDetailDialog.newInstance(largeFile)
        fragmentManager?.let { dialog.show(it, TAG) }
    }
}
