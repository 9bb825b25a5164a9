package com.velvovex.cleaner.app.ui.largefile

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.log.Logger2
import app.promo.AdConfig
import app.promo.AdManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.velvovex.cleaner.BaseCleanApp
import com.velvovex.cleaner.R.id
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.base.ToolBarActivity
import com.velvovex.cleaner.app.ui.largefile.viewmodel.LargeFileViewModel
import com.velvovex.cleaner.app.ui.widgets.NoScrollViewPager
import com.velvovex.cleaner.data.largefile.LargeFileScanner
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.tool.power.sweep.clean.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LargeFileActivity : ToolBarActivity() {
    private val TAG = LargeFileActivity::class.java.simpleName
    private var scanDataDis: Disposable? = null
    private val observables = CompositeDisposable()
    private var scanData: LargeFileScanner.ScanSnapshot? = null

    private fun initScanData() {
        // 0: not scanned yet, 1: scan running, 2: scan finished
        when (LargeFileScanner.scanState.get()) {
            0 -> {
                startScan()
            }
            1 -> {
                waitScanData()
            }
            2 -> {
                refreshLargeFileData()
            }
        }
        startLoadingAnim()
    }

    private fun initView() {
        setContentView(R.layout.ag)
        initActionBar(findViewById<View>(id.toolbar) as Toolbar,
                getString(R.string.k_))
        (findViewById<View>(id.vpLargeFile) as NoScrollViewPager).adapter = supportFragmentManager.run { LargeFilePagerAdapter(this@LargeFileActivity, this) }
        findViewById<NoScrollViewPager>(id.vpLargeFile)!!.offscreenPageLimit = BaseLargeFile.levels.size
        (findViewById<View>(id.tabsLargeFileType) as SmartTabLayout)
                .setViewPager(findViewById<View>(id.vpLargeFile) as NoScrollViewPager)
    }

    private fun refreshLargeFileData() {
        Log.d(TAG, StringDecryptor.decrypt(""))
        observables.add(Observable.create<Any> { e ->
            scanData = LargeFileScanner.snapshot()
            e.onNext(Any())
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, StringDecryptor.decrypt(""))
                    LargeFileViewModel.largeFileData?.value = scanData
                    stopLoadingAnim()
                },
                        { e: Throwable -> Log.e(TAG, e.localizedMessage) },
                        { Log.d(TAG, StringDecryptor.decrypt("")) }))
    }

    private fun startLoadingAnim() {
        val composition: LottieComposition? = LottieComposition.Factory.fromFileSync(this,StringDecryptor.decrypt(""))
        if (composition != null) {
            findViewById<LottieAnimationView>(id.anim_view)!!.setComposition(composition)
        }
        findViewById<LottieAnimationView>(id.anim_view)!!.repeatCount = -1
        findViewById<LottieAnimationView>(id.anim_view)!!.playAnimation()

        findViewById<LinearLayout>(id.content_layout)!!.visibility = View.GONE
        findViewById<RelativeLayout>(id.largefile_layout)!!.visibility = View.VISIBLE
    }

    private fun startScan() {
        Log.d(TAG, StringDecryptor.decrypt(""))
        observables.add(Observable.just(1).observeOn(Schedulers.io()).subscribe { LargeFileScanner.startScanAsync() })
        waitScanData()
    }

    private fun stopLoadingAnim() {
        findViewById<LinearLayout>(id.content_layout)!!.visibility = View.VISIBLE
        findViewById<RelativeLayout>(id.largefile_layout)!!.visibility = View.GONE
        findViewById<LottieAnimationView>(id.anim_view)!!.cancelAnimation()
    }

    private fun waitScanData() {
        Log.d(TAG, StringDecryptor.decrypt(""))
        // Poll the scan state every 500 ms for up to 30 s
        scanDataDis = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .take(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (LargeFileScanner.scanState.get() == LargeFileScanner.STATE_FINISHED) {
                                scanDataDis?.dispose()
                                refreshLargeFileData()
                            }
                        },
                        { e: Throwable -> Log.e(TAG, e.localizedMessage) }
                ) { if (LargeFileScanner.scanState.get() == LargeFileScanner.STATE_FINISHED) refreshLargeFileData() else waitScanData() }
        observables.add(scanDataDis!!)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true)
        super.onCreate(savedInstanceState)
        Logger2.log(TAG, StringDecryptor.decrypt(""))
        initView()
        initScanData()
        AdManager.getInstance().load(BaseCleanApp.getContext() , AdConfig.config(), null)

    }

    override fun onDestroy() {
        if (!observables.isDisposed) {
            observables.dispose()
        }
        super.onDestroy()
    }
}
