package com.velvovex.cleaner.app.ui.mitarex.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import app.mitarex.manager.MitaRexManager
import app.event.ClearEvent
import bs.analytics.EventTracker

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.velvovex.cleaner.R
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.mitarex.bean.AppClearItem
import com.velvovex.cleaner.app.ui.mitarex.bean.MitaRexViewModel
import com.velvovex.cleaner.app.ui.base.ToolBarActivity
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity
import com.velvovex.cleaner.utils.PackageUtils
import com.velvovex.cleaner.utils.SizeFormatter
import com.safedk.android.utils.Logger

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

public class MitaRexActivity : ToolBarActivity() {
    private val mainScope = MainScope()
    private var mName = ""
    private var mJunkCleanSize: Long = 0

    // Keeps the loading animation on screen for a fixed time.
    private suspend fun defaultAnim(): Boolean {
        delay(4000)
        return true
    }

    private fun goAppClearDetailActivity(key: String, clz: Class<*>) {
        val intent = Intent(this@MitaRexActivity, clz)
        intent.putExtra(MitaRexManager.getAppCacheRoot(), key)
        intent.putExtra(StringDecryptor.decrypt(""), mName)
        safedk_FragmentActivity_startActivityForResult(this, intent, 12345)
    }

    fun safedk_FragmentActivity_startActivityForResult(fragmentActivity: FragmentActivity, intent: Intent?, int: Int) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
        if (intent == null) return

        fragmentActivity.startActivityForResult(intent, int)
    }


    private fun initData() {
        MitaRexViewModel.mitaRexTotalData = MutableLiveData()
        mainScope.launch {
            val anim = async{ defaultAnim() }
            val deferredData = async{ startScan() }
            if (!anim.await()) {
                return@launch
            }
            val dataHashMap = deferredData.await()
            loadFinishRefresh(dataHashMap)
        }
        MitaRexViewModel.mitaRexTotalData.observe(this, { t -> refreshLayout(t!!) })
    }

    private fun initView() {
        intent?.let {
            mName = intent.getStringExtra(StringDecryptor.decrypt(""))
                ?: StringDecryptor.decrypt("")
        }
        initActionBar(findViewById<Toolbar>(R.id.toolbar), mName)
        startLoadingAnim(StringDecryptor.decrypt(""), getString(com.tool.power.sweep.clean.R.string.pz))
        findViewById<TextView>(R.id.af_scan_clean)!!.setOnClickListener {
            startLoadingAnim(StringDecryptor.decrypt(""), getString(com.tool.power.sweep.clean.R.string.er))
            mainScope.launch {
                val anim = async{ defaultAnim() }
                val deferredData = async{ deleteAppClearFileData() }
                if (!anim.await()) {
                    return@launch
                }
                val dataHashMap = deferredData.await()
                loadFinishRefresh(dataHashMap, true)
            }
            EventTracker.logEvent(this, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
        findViewById<ConstraintLayout>(R.id.af_file_image_ll)!!.setOnClickListener {
            goAppClearDetailActivity(MitaRexManager.secondCategory, AppClearDetailGridActivity::class.java)
        }

        findViewById<ConstraintLayout>(R.id.af_file_videos_ll)!!.setOnClickListener {
            goAppClearDetailActivity(MitaRexManager.firstCategory, AppClearDetailGridActivity::class.java)
        }

        findViewById<ConstraintLayout>(R.id.af_file_audios_ll)!!.setOnClickListener {
            goAppClearDetailActivity(MitaRexManager.fourthCategory, AppClearDetailLongItemActivity::class.java)
        }

        findViewById<ConstraintLayout>(R.id.af_file_files_ll)!!.setOnClickListener {
            goAppClearDetailActivity(MitaRexManager.thirdCategory, AppClearDetailLongItemActivity::class.java)
        }

        if (!TextUtils.isEmpty(mName)) {
            EventTracker.logEvent(this, StringDecryptor.decrypt(""), mName)
        }
    }

    private suspend fun loadFinishRefresh(map: HashMap<String, MutableList<AppClearItem>>?, isJunk: Boolean = false) {
        if (isJunk) {
            val intent = Intent(this, DoneResultActivity::class.java)
            intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, SizeFormatter.formatSize(mJunkCleanSize))
            safedk_Activity_startActivity(this, intent)
        } else if (map != null && map.size > 0) {
            EventTracker.logEvent(this, StringDecryptor.decrypt(""), mName)
        }
        withContext(Dispatchers.IO) {
            delay(1000)
        }
        findViewById<LinearLayout>(R.id.scan_info_layout)!!.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.load_layout)!!.visibility = View.GONE
        MitaRexViewModel.mitaRexTotalData.value = map
        findViewById<LottieAnimationView>(R.id.anim_view)?.cancelAnimation()

    }

    suspend fun deleteAppClearFileData(): HashMap<String, MutableList<AppClearItem>> {
        val dataMap = MitaRexViewModel.mitaRexTotalData.value
        var dataResult: HashMap<String, MutableList<AppClearItem>> = HashMap()
        mJunkCleanSize = 0
        withContext(Dispatchers.IO) {
            val list = dataMap?.get(MitaRexManager.otherCategory)
            val deleteAppItemList = ArrayList<String>()
            var migrateList = ArrayList<AppClearItem>()
            list?.forEach {
                if (MitaRexManager.deleteFile(it.getIconPath())) {
                    deleteAppItemList.add(it.getIconPath())
                    mJunkCleanSize += it.getSize()
                }
            }
            dataMap?.forEach {
                if (!TextUtils.equals(it.key, MitaRexManager.otherCategory)) {
                    dataResult[it.key] = it.value
                } else {
                    it.value.forEach {
                        if (!deleteAppItemList.contains(it.getIconPath())) {
                            migrateList.add(it)
                        }
                    }
                    dataResult[it.key] = migrateList
                }
            }
        }
        return dataResult
    }

    private suspend fun startScan(): HashMap<String, MutableList<AppClearItem>> {
        return MitaRexManager.startScan(mName)
    }


    private fun refreshLayout(map: HashMap<String, MutableList<AppClearItem>>) {
        val cacheFileData = MitaRexManager.getSizeSummary(MitaRexManager.otherCategory, map)
        val imageData = MitaRexManager.getSizeSummary(MitaRexManager.secondCategory, map)
        val videoData = MitaRexManager.getSizeSummary(MitaRexManager.firstCategory, map)
        val audioData = MitaRexManager.getSizeSummary(MitaRexManager.fourthCategory, map)
        val fileData = MitaRexManager.getSizeSummary(MitaRexManager.thirdCategory, map)
        val allSize = cacheFileData!!.size + imageData!!.size + videoData!!.size + audioData!!.size + fileData!!.size
        findViewById<TextView>(R.id.memory_des)!!.text = Html.fromHtml(getString(com.tool.power.sweep.clean.R.string.j2, SizeFormatter.formatSize(allSize)))
        findViewById<TextView>(R.id.af_scan_free_up_size)!!.text = SizeFormatter.formatSize(allSize - cacheFileData.size)
        findViewById<TextView>(R.id.af_cache_items)!!.text = String.format(getString(com.tool.power.sweep.clean.R.string.jq), cacheFileData.count) + StringDecryptor.decrypt("") + SizeFormatter.formatSize(cacheFileData.size)
        findViewById<RelativeLayout>(R.id.load_layout)!!.visibility = View.GONE
        if (allSize <= 0) {
            findViewById<ScrollView>(R.id.appclear_info_layout)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.empty_layout)!!.visibility = View.VISIBLE
        } else {
            findViewById<ScrollView>(R.id.appclear_info_layout)!!.visibility = View.VISIBLE
            if (cacheFileData.size <= 0) {
                findViewById<LinearLayout>(R.id.af_cache_files_ll)!!.visibility = View.GONE
            }

            if ((allSize - cacheFileData.size) <= 0) {
                findViewById<ConstraintLayout>(R.id.af_work_scan)!!.visibility = View.GONE
            } else {
                if (imageData.size <= 0) {
                    findViewById<ConstraintLayout>(R.id.af_file_image_ll)!!.visibility = View.GONE
                }

                if (videoData.size <= 0) {
                    findViewById<ConstraintLayout>(R.id.af_file_videos_ll)!!.visibility = View.GONE
                }

                if (audioData.size <= 0) {
                    findViewById<ConstraintLayout>(R.id.af_file_audios_ll)!!.visibility = View.GONE
                }

                if (fileData.size <= 0) {
                    findViewById<ConstraintLayout>(R.id.af_file_files_ll)!!.visibility = View.GONE
                }

            }

            findViewById<TextView>(R.id.junk_size)!!.text = SizeFormatter.formatSize(cacheFileData.size)
            findViewById<TextView>(R.id.af_image_sum)!!.text = String.format(getString(com.tool.power.sweep.clean.R.string.jq), imageData.count)
            findViewById<TextView>(R.id.af_image_size)!!.text = SizeFormatter.formatSize(imageData.size)
            findViewById<TextView>(R.id.af_video_sum)!!.text = String.format(getString(com.tool.power.sweep.clean.R.string.jq), videoData.count)
            findViewById<TextView>(R.id.af_video_size)!!.text = SizeFormatter.formatSize(videoData.size)
            findViewById<TextView>(R.id.af_audio_sum)!!.text = String.format(getString(com.tool.power.sweep.clean.R.string.jq), audioData.count)
            findViewById<TextView>(R.id.af_audio_size)!!.text = SizeFormatter.formatSize(audioData.size)
            findViewById<TextView>(R.id.af_file_sum)!!.text = String.format(getString(com.tool.power.sweep.clean.R.string.jq), fileData.count)
            findViewById<TextView>(R.id.af_file_size)!!.text = SizeFormatter.formatSize(fileData.size)
        }
    }


    private fun startLoadingAnim(fileName: String, title: String) {
        var lavComposition = LottieComposition.Factory.fromFileSync(this, fileName)
        if (lavComposition != null) {
            findViewById<LottieAnimationView>(R.id.anim_view)!!.setComposition(lavComposition)
            findViewById<LottieAnimationView>(R.id.anim_view)!!.repeatCount = LottieDrawable.INFINITE
            findViewById<LottieAnimationView>(R.id.anim_view)!!.playAnimation()
        }
        findViewById<RelativeLayout>(R.id.load_layout)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.scan_info_layout)!!.visibility = View.GONE
        findViewById<ScrollView>(R.id.appclear_info_layout)!!.visibility = View.GONE
        findViewById<TextView>(R.id.search_tv)!!.text = title
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.tool.power.sweep.clean.R.layout.b4)
        initView()
        initData()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        findViewById<LottieAnimationView>(R.id.anim_view)?.cancelAnimation()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(extractEvent: ClearEvent) {
        if (!PackageUtils.isActivityDestroyed(this)) {
            finish()
        }
    }

    fun safedk_Activity_startActivity(activity: Activity, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }

        activity.startActivity(intent)
    }


}
