package com.velvovex.cleaner.app.ui.largefile

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velvovex.cleaner.R as CleanerR
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.velvovex.cleaner.utils.UnitUtils as DeviceUtils
import com.velvovex.cleaner.utils.SizeFormatter
import com.tool.power.sweep.clean.R
import java.text.DateFormat
import java.util.Date

class LargeFileDetailDialog : DialogFragment() {
    private var largeFile: BaseLargeFile? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.jw)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return activity?.layoutInflater?.inflate(2131558569, null)
    }

    override fun onResume() {
        super.onResume()
        val params = dialog!!.window!!.attributes
        params.width = DeviceUtils.dpToPx(context, 280f)
        params.height = DeviceUtils.dpToPx(context, 248f)
        dialog!!.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, StringDecryptor.decrypt(""))
        super.onViewCreated(view, savedInstanceState)
        largeFile = arguments?.getParcelable(EXTRA_LARGE_FILE)
        requireView().findViewById<TextView>(CleanerR.id.tvFileName)!!.text = largeFile?.displayName
        requireView().findViewById<TextView>(CleanerR.id.tvDate)!!.text = DateFormat.getDateInstance().format(Date(largeFile?.modifiedTime?:0L))
        requireView().findViewById<TextView>(CleanerR.id.tvSizeInfo)!!.text = SizeFormatter.formatSize(largeFile?.size?:0L)
        requireView().findViewById<TextView>(CleanerR.id.tvPath)!!.text = largeFile?.path ?: ""
        requireView().findViewById<TextView>(CleanerR.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(CleanerR.id.tvView)!!.setOnClickListener {
            if(largeFile != null) {
                (context as Context).run {
                    largeFile?.openFile(
                        this
                    )
                }
            }
            dismiss()
        }
    }

    companion object {
        private val TAG = LargeFileDetailDialog::class.java.simpleName
        private val EXTRA_LARGE_FILE = StringDecryptor.decrypt("")
        fun newInstance(largeFile: BaseLargeFile): LargeFileDetailDialog {
            val frag = LargeFileDetailDialog()
            val args = Bundle()
            args.putParcelable(EXTRA_LARGE_FILE, largeFile)
            frag.arguments = args
            return frag
        }
    }
}
