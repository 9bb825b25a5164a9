/*
 * Lists AppEntry rows with a label and an icon. Tapping a row opens the first class in that
 * entry's classes array, passes the package name as an extra and plays a custom enter animation.
 * Launches go through the companion helper, which logs each call and skips a null intent.
 */
package com.velvovex.cleaner.app.ui.mitarex.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.mitarex.bean.AppEntry
import com.velvovex.cleaner.utils.PackageUtils
import com.safedk.android.utils.Logger
import com.tool.power.sweep.clean.R

class AppsCleanListAdapter(var activity: FragmentActivity, var appsList: List<AppEntry>) :
    RecyclerView.Adapter<AppsCleanListAdapter.ViewHolder?>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = appsList[position]
        holder.title.text = entry.label
        holder.icon.setImageResource(entry.icon)
        // The listener captures this entry, so the launch uses the row's data from bind time.
        holder.itemView.setOnClickListener { jumpToFunction(entry.packageName, entry.classes) }
    }

    override fun getItemCount(): Int {
        return appsList.size
    }

    private fun jumpToFunction(packageName: String, classes: Array<Class<*>>) {
        // Taps after the host activity is destroyed are dropped.
        if (PackageUtils.isActivityDestroyed(activity)) {
            return
        }
        val intent = Intent()
        intent.putExtra(StringDecryptor.decrypt("FQEDFws5BQMKAhE="), packageName)
        // The classes array must hold at least one element, or this throws an index error; only
        // the first is used.
        intent.setClass(activity, classes[0])
        activity?.let { safedkStartActivity(it, intent) }
        // Called after startActivity so it applies to this launch: the custom animation plays for
        // the new screen and the current one fades out.
        activity?.overridePendingTransition(R.anim.a7, android.R.anim.fade_out)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<View>(butterknife.R.id.title) as TextView
        val icon: ImageView = itemView.findViewById<View>(R.id.cy) as ImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.bz, parent, false)
        return ViewHolder(view)
    }

    companion object {
        // 记录调用后启动 Activity
        @JvmStatic
        fun safedkStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent is still logged, but nothing is started.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
