package com.velvovex.cleaner.app.ui.security

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.packages.AppInfoUtils
import bs.analytics.EventTracker
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.appmanager.AppDetailLauncher
import com.velvovex.cleaner.app.ui.security.bean.VirusApp
import com.tool.power.sweep.clean.R

class SecurityVirusRiskDetailAdapter(
    var context: Activity,
    val virusType: Int,
    var securityData: MutableList<VirusApp>,
    appUninstallListener: OnAppUninstallListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var appUninstallListener: OnAppUninstallListener
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val virusApp = securityData[position]
        val holder1 = holder as ViewHolder
        val appIcon = AppInfoUtils.getAppIcon(context, virusApp.packageName)
        if (appIcon != null && holder1.mAppIcon != null)
            holder1.mAppIcon!!.setImageDrawable(appIcon)
        holder1.appName?.text = virusApp.name
        holder1.appRisk?.text = virusApp.path
        if (virusType == 0) {
            holder1.mRemove?.setOnClickListener {
                appUninstallListener?.onAppUninstall(virusApp, holder1.adapterPosition)
                AppDetailLauncher.launch(context, virusApp.packageName)
                EventTracker.logEvent(
                    context,
                    StringDecryptor.decrypt("")
                )
            }
        } else if (virusType == 1) {
            holder.itemView.setOnClickListener {
                val uri = Uri.parse(StringDecryptor.decrypt("") + virusApp.packageName)
                val intent = Intent(StringDecryptor.decrypt(""), uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
                try {
                    context.startActivityForResult(intent, virusType)
                } catch (e: ActivityNotFoundException) {
                    context.startActivityForResult(Intent(
                        StringDecryptor.decrypt(""),
                        Uri.parse(StringDecryptor.decrypt("") + virusApp.packageName)
                    ), virusType)
                }
                EventTracker.logEvent(
                    context,
                    StringDecryptor.decrypt("")
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (virusType == 0) ViewHolder(
            inflater.inflate(
                R.layout.hw,
                parent,
                false
            )
        ) else ViewHolder(
            inflater.inflate(
                R.layout.hv, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return securityData.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mAppIcon: ImageView? = null
        var appName: TextView? = null
        var appRisk: TextView? = null
        var mRemove: View? = null

        init {
            run {
                mAppIcon =
                    (view.findViewById<View>(R.id.cy)
                        ?: throw NullPointerException(StringDecryptor.decrypt(""))) as ImageView
                appName =
                    (view.findViewById<View>(R.id.d6)
                        ?: throw NullPointerException(StringDecryptor.decrypt(""))) as TextView
                appRisk =
                    (view.findViewById<View>(R.id.d9)
                        ?: throw NullPointerException(StringDecryptor.decrypt(""))) as TextView
                mRemove =
                    view.findViewById<View>(R.id.sx)
                        ?: throw NullPointerException(StringDecryptor.decrypt(""))
            }
        }
    }

    fun removeApp(app: VirusApp, position: Int) {
        if (securityData.contains(app)) {
            securityData.remove(app)
            notifyItemRemoved(position)
        }
    }

    interface OnAppUninstallListener {
        fun onAppUninstall(app: VirusApp, position: Int)
    }

    init {
        this.appUninstallListener =
            appUninstallListener
    }
}
