package com.velvovex.cleaner.app.ui.security

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bs.analytics.EventTracker
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.permission.PermissionUI
import com.velvovex.cleaner.app.ui.security.bean.VirusAppCategory
import com.velvovex.cleaner.app.ui.security.bean.VirusAppViewModel
import com.velvovex.cleaner.app.ui.wifispeed.WiFiSpeedTestActivity
import com.safedk.android.utils.Logger
import com.tool.power.sweep.clean.R

class SecurityResultAdapter(
	var context: Activity,
	securityInfoList: MutableList<VirusAppCategory>,
	clickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var securityInfoList: MutableList<VirusAppCategory> = securityInfoList
	var clickListener: ItemClickListener = clickListener


	override fun getItemCount(): Int {
		return securityInfoList.size
	}

	override fun getItemViewType(position: Int): Int {
		return securityInfoList.get(position).type
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {

		var inflater = LayoutInflater.from(context)
		var itemView: View
		if (viewType == 2) {
			itemView = inflater.inflate(R.layout.ht, parent, false)
			return SecurityAdViewHolder(itemView)
		} else {
			itemView = inflater.inflate(R.layout.hu, parent, false)
			return ViewHolder(itemView)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		var data = securityInfoList.get(position)
		if (data.type != 2) {
			var apps = data.apps

			var myViewHolder = holder as ViewHolder
			when (data.type) {
				0 -> {
					myViewHolder.mAppIcon?.setImageResource(R.drawable.oe)
					try {
						var formatIt = String.format(this.context.resources.getString(R.string.q6), apps?.size)
						myViewHolder.riskTitle?.text = (formatIt)
					} catch (e: Exception) {}

					myViewHolder.riskContent?.text = (this.context.resources.getString(R.string.q5))
					goRiskDetailActivity(myViewHolder, data.type)

				}
				1 -> {
					myViewHolder.mAppIcon?.setImageResource(R.drawable.od)
					try {
						var formatIt = String.format(this.context.resources.getString(R.string.qd), apps?.size)
						myViewHolder.riskTitle?.text = (formatIt)
					} catch (e: Exception) {}

					myViewHolder.riskContent?.text = (this.context.resources.getString(R.string.qb))
					goRiskDetailActivity(myViewHolder, data.type)

				}
				3 -> {
					myViewHolder.mAppIcon?.setImageResource(R.drawable.oj)
					myViewHolder.riskTitle?.text = (this.context.resources.getString(R.string.qf))
					myViewHolder.riskContent?.text = (this.context.resources.getString(R.string.qe))
					myViewHolder.detail?.text = (this.context.resources.getString(R.string.j0))
					startDevelopmentActivity(myViewHolder, data.type)
				}
				4 -> {
					myViewHolder.mAppIcon?.setImageResource(R.drawable.ok)
					myViewHolder.riskTitle?.text = (this.context.resources.getString(R.string.qh))
					myViewHolder.riskContent?.text = (this.context.resources.getString(R.string.qg))
					myViewHolder.detail?.text = (this.context.resources.getString(R.string.j0))
					startWifiActivity(myViewHolder, data.type)
				}
			}

			myViewHolder.ignore?.setOnClickListener(View.OnClickListener {
				skipRisk(data.type, data, holder.getAdapterPosition())
				clickListener.onItemClick(holder.getAdapterPosition())
			})

		}
	}

	private fun startWifiActivity(myViewHolder: ViewHolder, type: Int) {
		myViewHolder.detail?.setOnClickListener(View.OnClickListener {


			PermissionUI.requestPermissions(
				context,
				mutableListOf(
					StringDecryptor.decrypt(""))
			) { granted, denied, allGranted ->
				if (!denied.isNullOrEmpty()) return@requestPermissions
				clickListener.onItemClick(myViewHolder.getAdapterPosition())
				EventTracker.track(
					context,
					StringDecryptor.decrypt("")
				)
				var intent = Intent()
				intent.putExtra(
					StringDecryptor.decrypt(""),
					myViewHolder.getAdapterPosition()
				)
				intent.setClass(context, WiFiSpeedTestActivity::class.java)
				safedk_Activity_startActivityForResult(context, intent, type)
			}
		})
	}

	private fun startDevelopmentActivity(myViewHolder: ViewHolder, type: Int) {
		myViewHolder.detail?.setOnClickListener(View.OnClickListener {
			clickListener.onItemClick(myViewHolder.getAdapterPosition())

			EventTracker.track(
				context,
				StringDecryptor.decrypt("")
			)
			SecurityRiskChecker.openSecuritySettings(context, type)
		})
	}


	private fun goRiskDetailActivity(myViewHolder: ViewHolder, type: Int) {
		myViewHolder.detail?.setOnClickListener(View.OnClickListener {
			clickListener.onItemClick(myViewHolder.getAdapterPosition())
			EventTracker.track(
				context,
				if (type == 0)
					StringDecryptor.decrypt("") else
					StringDecryptor.decrypt("")
			)
			var intent = Intent()
			intent.setClass(context, SecurityRiskDetailActivity::class.java)
			intent.putExtra(
				StringDecryptor.decrypt(""),
				myViewHolder.getAdapterPosition()
			)
			safedk_Activity_startActivityForResult(context, intent, type)
		})
	}

	private fun skipRisk(type: Int, data: VirusAppCategory, position: Int) {

		securityInfoList.remove(data)

		VirusAppViewModel.virusAppInfoListData.value = securityInfoList
		notifyItemRemoved(position)

		SecurityRiskChecker.markRiskIgnored(context, type)

	}

	interface ItemClickListener {
		fun onItemClick(position: Int)
	}


	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var mAppIcon: ImageView? = itemView.findViewById<View>(R.id.cy) as ImageView
		var riskTitle: TextView? = itemView.findViewById<View>(R.id.td) as TextView
		var riskContent: TextView? = itemView.findViewById<View>(R.id.tb) as TextView
		var ignore: TextView? = itemView.findViewById<View>(R.id.mg) as TextView
		var detail: TextView? = itemView.findViewById<View>(R.id.x1) as TextView
	}


	companion object {
		@JvmStatic
		fun safedk_Activity_startActivityForResult(activity: Activity, startIntent: Intent?, requestCode: Int) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
			if (startIntent == null) return
			activity.startActivityForResult(startIntent, requestCode)
		}
	}
}
