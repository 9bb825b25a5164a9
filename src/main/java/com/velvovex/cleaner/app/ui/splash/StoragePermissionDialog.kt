package com.velvovex.cleaner.app.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.remoteconfig.Config
import com.android.newscene.util.ShapeUtils as ViewBackgroundUtils
import com.velvovex.cleaner.utils.PackageUtils
import com.tool.power.sweep.clean.R

class StoragePermissionDialog : DialogFragment() {

    companion object {
        fun create(): StoragePermissionDialog {
            return StoragePermissionDialog()
        }
    }

    private var storagePermissionListener: StoragePermissionListener? = null

    private lateinit var mCountDownTimer: CountDownTimer

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (!PackageUtils.isActivityDestroyed(activity)) {
            mCountDownTimer.cancel()
        }
    }

    fun doWith() {
        val dimension = resources.getDimension(R.dimen.`in`)
        ViewBackgroundUtils.setRoundedBackground(activity, view?.findViewById(com.velvovex.cleaner.R.id.tvCancel), floatArrayOf(dimension, dimension, dimension, dimension), R.color.be, R.color.bd, true, R.color.h1)
        view!!.findViewById<TextView>(com.velvovex.cleaner.R.id.tvCancel)!!.text = getString(com.tapjoy.sdk.R.string.ok)
        view!!.findViewById<TextView>(com.velvovex.cleaner.R.id.tvCancel)!!.setOnClickListener {
            storagePermissionListener?.cancel()
            dismissAllowingStateLoss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.jw)
        setCancelable(false)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return activity?.layoutInflater?.inflate(R.layout.ds, null)
    }

    override fun onResume() {
        super.onResume()
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog!!.window!!.attributes = params as android.view.WindowManager.LayoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var millisInFuture = Config.getIntervalMillis()
        var countDownInterval = 1000L
        mCountDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {
                if (!PackageUtils.isActivityDestroyed(activity)) {
                    if (Config.isAutoDismissEnabled()) {
                        storagePermissionListener?.cancel()
                        dismissAllowingStateLoss()
                    } else {
                        doWith()
                    }
                }
            }

            override fun onTick(l: Long) {
                if (!PackageUtils.isActivityDestroyed(activity)) {
                    this@StoragePermissionDialog.view!!.findViewById<TextView>(com.velvovex.cleaner.R.id.tvCancel)!!.text = getString(com.tapjoy.sdk.R.string.ok) + "(" + l / 1000 + ")"
                }
            }
        }
        if (millisInFuture > 0){
            mCountDownTimer.start()
        } else {
            doWith()
        }

    }

    fun setStoragePermissionListener(storagePermissionListener: StoragePermissionListener) {
        this.storagePermissionListener = storagePermissionListener
    }

    interface StoragePermissionListener {
        fun cancel()
    }

}
