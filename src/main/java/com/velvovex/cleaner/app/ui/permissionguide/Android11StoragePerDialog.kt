/*
 * Shows a dialog with cancel and confirm buttons and fills in its description text. Each button
 * click first notifies the optional listener passed to the constructor, then closes the dialog.
 */
package com.velvovex.cleaner.app.ui.permissionguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.velvovex.cleaner.R.id as CleanerId
import com.tool.power.sweep.clean.R

class Android11StoragePerDialog(dialogListener: StoragePermissionListener? = null) :
    DialogFragment() {

    private var dialogListener: StoragePermissionListener? = dialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the R.style.fa theme with the normal dialog style; this has to happen before the
        // dialog is created to take effect.
        setStyle(STYLE_NORMAL, R.style.fa)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val layoutInflater = layoutInflater
        return layoutInflater?.inflate(R.layout.du, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(CleanerId.btn_cancel) as Button).setOnClickListener {
            dialogListener?.cancel()
            // Closes the dialog even if the host state is already saved, rather than throwing.
            dismissAllowingStateLoss()
        }
        (this.view?.findViewById<View>(CleanerId.btn_confirm) as Button).setOnClickListener {
            dialogListener?.onConfirm()
            dismissAllowingStateLoss()
        }
        (this.view?.findViewById<View>(CleanerId.dialog_desc) as AppCompatTextView?)?.let {
            // Passes the app name string as the format argument to R.string.c.
            it.text = getString(R.string.c, getString(org.litepal.R.string.app_name))
        }
    }


    interface StoragePermissionListener {
        fun onConfirm()
        fun cancel()
    }

}
