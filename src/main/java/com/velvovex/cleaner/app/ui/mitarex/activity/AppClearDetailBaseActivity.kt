package com.velvovex.cleaner.app.ui.mitarex.activity

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.promo.AdConfig
import app.promo.AdManager
import app.mitarex.manager.MitaRexManager
import app.event.ClearEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import bs.stats.StatsReporter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.velvovex.cleaner.R as AppR
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.mitarex.adapter.AppClearDetailAdapter
import com.velvovex.cleaner.app.ui.mitarex.bean.MitaRexListModel
import com.velvovex.cleaner.app.ui.mitarex.bean.MitaRexViewModel
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearGroup
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem
import com.velvovex.cleaner.app.ui.base.ToolBarActivity
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity
import com.velvovex.cleaner.app.ui.headeritem.BaseViewHolder
import com.velvovex.cleaner.app.ui.headeritem.GroupedRecyclerViewAdapter
import com.velvovex.cleaner.utils.PackageUtils
import com.velvovex.cleaner.utils.SizeFormatter
import com.velvovex.cleaner.utils.ToastUtils
import com.safedk.android.utils.Logger
import com.tool.power.sweep.clean.R
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AppClearDetailBaseActivity : ToolBarActivity() {
    private val mainScope = MainScope()
    private var mType: String
    private var mName: String
    private var mSelectDeleteAppList: MutableList<AppClearItem>? = ArrayList()
    private var totalCleanSize: Long = 0

    init {
        mType = MitaRexManager.secondCategory
        mName = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b3)
        EventBus.getDefault().register(this)
        initView()
        initData()
        StatsReporter.trackEvent(
            this,
            StringDecryptor.decrypt(""),
            mName
        )
        loadCleanResultAd()
    }

    private fun initData() {
        // 获取APP数据
        mainScope.launch {
            val mitaRexListMap = MitaRexViewModel.mitaRexTotalData.value
            val cleanResultList = mitaRexListMap?.get(mType)
            val groups =
                MitaRexListModel.getMitaRexDataList(
                    this@AppClearDetailBaseActivity,
                    cleanResultList
                )
            showList(groups)
        }
    }

    private fun initView() {
        var title = ""

        val intent = intent
        if (intent != null) {
            mType =
                intent.getStringExtra(MitaRexManager.getAppCacheRoot())
                    ?: MitaRexManager.secondCategory
            mName = intent.getStringExtra(StringDecryptor.decrypt("")) ?: ""
        }
        if (mType == MitaRexManager.secondCategory) {
            title = getString(R.string.jl)
        } else if (mType == MitaRexManager.firstCategory) {
            title = getString(R.string.us)
        } else if (mType == MitaRexManager.thirdCategory) {
            title = getString(R.string.ix)
        } else if (mType == MitaRexManager.fourthCategory) {
            title = getString(R.string.ch)
        }

        val toolbar = findViewById<Toolbar>(AppR.id.toolbar)!!
        initActionBar(toolbar, title)

        val cleanBtn = findViewById<TextView>(AppR.id.clean_btn)!!
        cleanBtn.setOnClickListener(View.OnClickListener {
            if (totalCleanSize <= 0) {
                ToastUtils.showToast(this, getString(R.string.oc))
                return@OnClickListener
            }
            val cleanDialog = AlertDialog.Builder(this)
                .setTitle(R.string.fy)
                .setMessage(R.string.u2)
                .setPositiveButton(
                    getString(R.string.fx)
                ) { dialog: DialogInterface, which: Int ->
                    Observable.create<Any> { emitter -> cleanSelectedFiles() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                }
                .setNegativeButton(
                    getString(com.tapjoy.sdk.R.string.cancel)
                ) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
                .create()
            cleanDialog.show()
        })
    }

    private fun cleanSelectedFiles() {
        startLoadingAnim()
        mainScope.launch {
            val mitaRexListMap = MitaRexViewModel.mitaRexTotalData.value
            val cleanResultList: MutableList<AppClearItem>? = mitaRexListMap?.get(mType)
            val delay = async { delay() }
            val deleteFile = async { deleteChooseFile(cleanResultList) }
            if (!delay.await()) {
                return@launch
            }
            val result = deleteFile.await()
            startDeleteResult(result, cleanResultList)
        }
    }

    private fun loadCleanResultAd() {
        val context = applicationContext
        if (!AdManager.isAdReady(context, AdConfig.getCleanResultAdId())) {
            AdManager.loadAd(context, AdConfig.getCleanResultAdId())
        }
    }

    private fun showList(groups: List<AppClearGroup>?) {
        val adapter = getAppClearDetailAdapter(groups)
        val recyclerView = findViewById<RecyclerView>(AppR.id.recyclerView)!!
        val layoutManager = getLayoutManager(adapter)
        recyclerView.setLayoutManager(layoutManager)

        adapter?.setOnHeaderClickListener { groupedAdapter: GroupedRecyclerViewAdapter?, holder: BaseViewHolder?, groupPosition: Int ->
            val detailAdapter = groupedAdapter as AppClearDetailAdapter
            if (detailAdapter.isExpand(groupPosition)) {
                detailAdapter.collapseGroup(groupPosition)
            } else {
                detailAdapter.expandGroup(groupPosition)
            }
        }

        recyclerView.setAdapter(adapter)
        adapter?.setItemSelectListener(object : AppClearDetailAdapter.ItemSelectListener {
            override fun onSelectionChanged(selectedItems: List<AppClearGroup>) {
                totalCleanSize = 0
                mSelectDeleteAppList = ArrayList()

                for (group in selectedItems) {
                    for (child in group.items) {
                        if (child.isSelected) {
                            totalCleanSize += child.size
                            if (mSelectDeleteAppList == null) {
                                continue
                            }
                            mSelectDeleteAppList!!.add(child)
                        }
                    }
                }

                findViewById<TextView>(AppR.id.clean_btn)!!.text =
                    getString(R.string.g_) + " " + SizeFormatter.formatSize(totalCleanSize)
            }
        })
    }

    abstract fun getAppClearDetailAdapter(list: List<AppClearGroup>?): AppClearDetailAdapter?

    abstract fun getLayoutManager(adapter: AppClearDetailAdapter?): RecyclerView.LayoutManager?

    private suspend fun startDeleteResult(list: List<AppClearGroup>?, appList: MutableList<AppClearItem>?) {
        val intent = Intent(this@AppClearDetailBaseActivity, DoneResultActivity::class.java)
        intent.putExtra(
            DoneResultActivity.EXTRA_JUNK_CLEAN_INFO,
            SizeFormatter.formatSize(totalCleanSize)
        )
        intent.putExtra(
            DoneResultActivity.EXTRA_CLEAN_RESULT_TITLE,
            mName + " " + getString(R.string.gb)
        )
        safedkStartActivityForResult(
            this@AppClearDetailBaseActivity,
            intent,
            12345
        )

        withContext(Dispatchers.IO) {
            delay(1000L)
        }
        findViewById<RelativeLayout>(AppR.id.content_layout)!!.visibility = View.VISIBLE
        if (findViewById<View?>(AppR.id.anim_view) != null) {
            findViewById<View>(AppR.id.anim_view)!!.visibility = View.GONE
        }
        if (findViewById<View?>(AppR.id.clean_tv) != null) {
            findViewById<View>(AppR.id.clean_tv)!!.visibility = View.GONE
        }
        if (findViewById<LottieAnimationView?>(AppR.id.anim_view) != null) {
            findViewById<LottieAnimationView>(AppR.id.anim_view)!!.cancelAnimation()
        }

        val mitaRexListMap = MitaRexViewModel.mitaRexTotalData.value
        showList(list)
        totalCleanSize = 0
        findViewById<TextView>(AppR.id.clean_btn)!!.text =
            getString(R.string.g_) + " " + SizeFormatter.formatSize(totalCleanSize)

        val totalData = HashMap<String, MutableList<AppClearItem>?>()
        if (mitaRexListMap != null) {
            for ((key, value) in mitaRexListMap.entries) {
                if (!TextUtils.equals(key, mType)) {
                    totalData[key] = value as MutableList<AppClearItem>?
                } else {
                    totalData[mType] = appList!!
                }
            }
        }
        (MitaRexViewModel.mitaRexTotalData as MutableLiveData<HashMap<String, MutableList<AppClearItem>?>>).value =
            totalData

        StatsReporter.trackEvent(
            this@AppClearDetailBaseActivity,
            StringDecryptor.decrypt(""),
            mName
        )
    }

    private fun startLoadingAnim() {
        val composition: LottieComposition? =
            LottieComposition.Factory.fromFileSync(this, StringDecryptor.decrypt(""))
        if (composition != null) {
            findViewById<LottieAnimationView>(AppR.id.anim_view)!!.setComposition(composition)
            findViewById<LottieAnimationView>(AppR.id.anim_view)!!.setRepeatCount(ValueAnimator.INFINITE)
            findViewById<LottieAnimationView>(AppR.id.anim_view)!!.playAnimation()

            findViewById<RelativeLayout>(AppR.id.content_layout)!!.visibility = View.GONE
            findViewById<TextView>(AppR.id.clean_tv)!!.visibility = View.VISIBLE
            findViewById<LottieAnimationView>(AppR.id.anim_view)!!.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12345) {
            loadCleanResultAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        if (findViewById<LottieAnimationView?>(AppR.id.anim_view) != null) {
            findViewById<LottieAnimationView>(AppR.id.anim_view)!!.cancelAnimation()
        }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClearEvent) {
        if (PackageUtils.isActivityDestroyed(this)) {
            return
        }
        finish()
    }

    suspend fun delay(): Boolean {
        delay(4000L) // 自定义延迟时间，单位为毫秒
        return true
    }

    suspend fun deleteChooseFile(list: MutableList<AppClearItem>?): List<AppClearGroup>? {
        return withContext(Dispatchers.IO) {
            mSelectDeleteAppList?.forEach { item ->
                if (MitaRexManager.deleteFile(item.iconPath)) {
                    if (list!!.contains(item)) {
                        list.remove(item)
                    }
                }
            }
            MitaRexListModel.getMitaRexDataList(this@AppClearDetailBaseActivity, list)
        }
    }

    companion object {
        // Logs the call, then starts the activity; a null intent is ignored.
        @JvmStatic
        fun safedkStartActivityForResult(activity: FragmentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
