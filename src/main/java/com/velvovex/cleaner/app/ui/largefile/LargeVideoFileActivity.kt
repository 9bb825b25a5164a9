package com.velvovex.cleaner.app.ui.largefile

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.promo.AdConfig
import app.promo.AdManager

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.log.Logger2

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.velvovex.cleaner.BaseCleanApp
import com.velvovex.cleaner.R.id
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.base.ToolBarActivity
import com.velvovex.cleaner.app.ui.largefile.viewmodel.LargeFileViewModel
import com.velvovex.cleaner.app.ui.widgets.NoScrollViewPager
import com.velvovex.cleaner.data.largefile.LargeFileScanner
import com.velvovex.cleaner.data.largefile.base.BaseLargeFile
import com.rey.material.widget.ProgressView
import com.tool.power.sweep.clean.R

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class LargeVideoFileActivity : ToolBarActivity() {
    private val TAG = LargeVideoFileActivity::class.java.simpleName
    private val observables = CompositeDisposable()

    private var scanDataDis: Disposable? = null
    private var scanData: LargeFileScanner.ScanSnapshot? = null

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger2.log(TAG, StringDecryptor.decrypt(""))

        initView()
        initScanData()

        val context = BaseCleanApp.getContext()
        AdManager.load(context, AdConfig.create(), null)
    }

    override fun onDestroy() {
        if (!observables.isDisposed) { observables.dispose() }

        super.onDestroy()
    }

    private fun initScanData() {
        // scan state: 0 not started, 1 scanning, 2 completed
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

        val title = getString(R.string.kb) + " " + getString(R.string.k_)
        initActionBar(findViewById<Toolbar>(id.toolbar), title)

        findViewById<NoScrollViewPager>(id.vpLargeFile)!!.adapter = LargeFilePagerAdapter(this, supportFragmentManager)
        findViewById<NoScrollViewPager>(id.vpLargeFile)!!.offscreenPageLimit =
            BaseLargeFile.levels.size
        findViewById<SmartTabLayout>(id.tabsLargeFileType)!!.setViewPager(findViewById<NoScrollViewPager>(id.vpLargeFile))
        findViewById<SmartTabLayout>(id.tabsLargeFileType)!!.visibility = View.GONE
        findViewById<NoScrollViewPager>(id.vpLargeFile)!!.currentItem = 0

        findViewById<NoScrollViewPager>(id.vpLargeFile)!!.setScrollable(false)
    }

    private fun refreshLargeFileData() {
        Log.d(TAG, StringDecryptor.decrypt(""))

        //worker thread to read the scan result
        observables.add(Observable.create<Any> {
            scanData = LargeFileScanner.snapshot()
        //update base ui
            it.onNext(Any())
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, StringDecryptor.decrypt(""))
                    LargeFileViewModel.largeFileData?.value = scanData
                    stopLoadingAnim()
                }, {
                    Log.e(TAG, it.localizedMessage)
                }, {
                    Log.d(TAG, StringDecryptor.decrypt(""))
                }))
    }

    private fun startLoadingAnim() {
        findViewById<ProgressView>(id.progressView)!!.visibility = View.VISIBLE
    }

    private fun startScan() {
        Log.d(TAG, StringDecryptor.decrypt(""))
        //worker thread to scan large file
        observables.add(Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe {
                    LargeFileScanner.startScanAsync()
                })

        waitScanData()
    }

    private fun stopLoadingAnim() {
        findViewById<ProgressView>(id.progressView)!!.visibility = View.GONE
    }

    private fun waitScanData() {
        Log.d(TAG, StringDecryptor.decrypt(""))

        scanDataDis = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .take(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (LargeFileScanner.scanState.get() == LargeFileScanner.STATE_FINISHED) {
                        scanDataDis?.dispose()
                        refreshLargeFileData()
                    }
                }, {
                    Log.e(TAG, it.localizedMessage)
                }, {
                    if (LargeFileScanner.scanState.get() == LargeFileScanner.STATE_FINISHED) refreshLargeFileData() else waitScanData()
                })

        observables.add(scanDataDis as Disposable)
    }

}
