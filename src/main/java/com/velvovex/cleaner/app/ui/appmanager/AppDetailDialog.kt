package com.velvovex.cleaner.app.ui.appmanager

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velvovex.cleaner.R.id as ids
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.utils.UnitUtils as DeviceUtils
import com.tool.power.sweep.clean.R

class AppDetailDialog : DialogFragment() {

    fun getIconDrawable(packageName: String): Drawable? {
        var appInfo: ApplicationInfo? = null
        var packageManager: PackageManager? = null
        try {
            packageManager = context!!.applicationContext.packageManager
            appInfo = packageManager!!.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // package not installed: no icon
        }
        return if (packageManager != null && appInfo != null) {
            packageManager.getApplicationIcon(appInfo)
        } else {
            null
        }
    }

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
       return  activity?.layoutInflater?.inflate(R.layout.dn, null)

    }

    override fun onResume() {
        super.onResume()

        val params = dialog!!.window!!.attributes
        params.width = DeviceUtils.dpToPx(context, 280f)
        params.height = DeviceUtils.dpToPx(context, 248f)
        dialog!!.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val packageName = arguments?.getString(EXTRA_APP_PACKAGE) as String
        requireView().findViewById<ImageView>(ids.iv_app_icon)!!.setImageDrawable(getIconDrawable(packageName))
        requireView().findViewById<TextView>(ids.tvVersion1)!!.text = arguments?.getString(EXTRA_APP_VERSION)
        requireView().findViewById<TextView>(ids.tvFileName1)!!.text = arguments?.getString(EXTRA_APP_NAME)
        requireView().findViewById<TextView>(ids.tvDate1)!!.text = arguments?.getString(EXTRA_APP_DATE)
        requireView().findViewById<TextView>(ids.tvAppSize)!!.text = arguments?.getString(EXTRA_APP_SIZE)
        requireView().findViewById<TextView>(ids.tvCancel1)!!.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(ids.tvView1)!!.setOnClickListener {
            AppDetailLauncher.show(activity, packageName)
            dismiss()
        }
    }

    companion object {
        private val EXTRA_APP_VERSION = StringDecryptor.decrypt("")
        private val EXTRA_APP_NAME = StringDecryptor.decrypt("")
        private val EXTRA_APP_DATE = StringDecryptor.decrypt("")
        private val EXTRA_APP_SIZE = StringDecryptor.decrypt("")
        private val EXTRA_APP_PACKAGE = StringDecryptor.decrypt("")
        private val TAG = AppDetailDialog::class.java.simpleName
    }
}
