package com.velvovex.cleaner.app.ui.security

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.packages.AppInfoUtils
import app.promo.AdConfig
import app.promo.AdManager
import app.remoteconfig.Config

import bs.analytics.EventTracker

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.velvovex.cleaner.BaseCleanApp
import com.velvovex.cleaner.R
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.base.ToolBarActivity
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity
import com.velvovex.cleaner.app.ui.security.bean.VirusApp
import com.velvovex.cleaner.app.ui.security.bean.VirusAppViewModel
import com.velvovex.cleaner.app.ui.widgets.AnimTextView
import com.velvovex.cleaner.utils.PackageUtils
import com.trustlook.sdk.cloudscan.b
import com.trustlook.sdk.cloudscan.c
import com.trustlook.sdk.data.AppInfo
import com.trustlook.sdk.data.Region

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecurityActivity : ToolBarActivity() {
    private var cloudScanClient: b? = null
    private val TAG = StringDecryptor.decrypt("")
    private var mScanStart: Boolean = false
    private var mErrorScanning: Boolean = false
    private var mStartScanValue: Int = 0
    private var mNormalRiskSize: Int = 0
    private val mainScope = MainScope()

    private fun initData() {
        this.cloudScanClient = b.c(this).e(Region.INTL).d(30 * 1000).f(30 * 1000).c()

        val context: Context = BaseCleanApp.getContext() //Application的context
        val adConfigPair = AdConfig.current()
        AdManager.initialize(context, adConfigPair, null)

        mStartScanValue = Random().nextInt(10) + 40
        mNormalRiskSize = SecurityRiskChecker.countRisks(applicationContext)

        //事件统计
        EventTracker.trackEvent(
            this,
            StringDecryptor.decrypt("")
        )
    }

    private fun initView() {
        initActionBar(
            findViewById<Toolbar?>(R.id.toolbar),
            getString(com.tool.power.sweep.clean.R.string.qa)
        )

        val lottie = LottieComposition.Factory.fromFileSync(
            this,
            StringDecryptor.decrypt("")
        )
        if (lottie != null) {
            findViewById<LottieAnimationView?>(R.id.scan_animation)?.setComposition(lottie)
        }

        findViewById<LottieAnimationView?>(R.id.scan_animation)?.repeatCount = -1
        findViewById<LottieAnimationView?>(R.id.scan_animation)?.playAnimation()
    }

    private fun scanFinish(result: MutableList<AppInfo?>?) {
        if (PackageUtils.isActivityDestroyed(this)) {
            return
        }

        val list: MutableList<VirusApp> = ArrayList()
        if (result != null) {
            for (appInfo in result) {
                Log.d(TAG, StringDecryptor.decrypt("") + appInfo!!.getScore() + StringDecryptor.decrypt("") + appInfo.getAppName())
                if (appInfo.getScore() > 5) {
                    Log.d(
                        TAG,
                        StringDecryptor.decrypt("") + appInfo.getVirusName()
                    )
                    list.add(
                        VirusApp(
                            appInfo.getAppName(), appInfo.getPackageName(),
                            AppInfoUtils.getCategoryName(this, appInfo.getVirusName())
                        )
                    )
                }
            }
        }

        val risks = SecurityRiskChecker.collectRiskItems(applicationContext, false, list)
        findViewById<AnimTextView>(R.id.security_risk_tv)!!.setTextWithNumberAnim(
            StringDecryptor.decrypt(""), mNormalRiskSize, risks.size, 500
        )

        //加细节
        VirusAppViewModel.virusAppInfoListData.setValue(
            SecurityRiskChecker.getRiskItems(
                applicationContext,
                list
            )
        )

        if (risks.size > 0) {
            startActivity(Intent(this, SecurityResultActivity::class.java))
        } else {
            //safe
            val intent = Intent(this, DoneResultActivity::class.java)
            intent.putExtra(
                DoneResultActivity.EXTRA_CLEAN_MODE,
                5
            )
            startActivity(intent)

            EventTracker.trackEvent(
                this, StringDecryptor.decrypt("")
            )
        }

        finish()
    }

    private fun startQuickScan() {
        val cloudScanClient = this.cloudScanClient
        cloudScanClient?.M(
            object : c {
                override fun c(result: MutableList<AppInfo?>?) {
                    if (mErrorScanning) {
                        Log.d(
                            TAG,
                            StringDecryptor.decrypt("")
                        )
                        return
                    }
                    EventTracker.trackEvent(
                        this@SecurityActivity, StringDecryptor.decrypt("")
                    )
                    scanFinish(result)
                }

                override fun a() {
                    Log.d(
                        TAG,
                        StringDecryptor.decrypt("")
                    )
                    EventTracker.trackEvent(
                        this@SecurityActivity, StringDecryptor.decrypt("")
                    )
                }

                override fun e() {
                    Log.d(
                        TAG,
                        StringDecryptor.decrypt("")
                    )
                    EventTracker.trackEvent(
                        this@SecurityActivity, StringDecryptor.decrypt("")
                    )
                }

                override fun d(index: Int, size: Int, result: AppInfo?) {
                    if (mErrorScanning) {
                        Log.d(
                            TAG,
                            StringDecryptor.decrypt("")
                        )
                        return
                    }

                    mScanStart = true
                    Log.d(
                        TAG,
                        StringDecryptor.decrypt("") + (index) + StringDecryptor.decrypt(
                            ""
                        ) + size + StringDecryptor.decrypt("") + result?.getAppName()
                    )
                    val progress: Int =
                        (index) * (100 - mStartScanValue) / size + mStartScanValue
                    findViewById<TextView>(R.id.progress)!!.setVisibility(View.VISIBLE)
                    findViewById<ProgressBar>(R.id.progressbar_scan)!!.progress = progress
                    if (progress <= 100) {
                        findViewById<TextView>(R.id.progress)!!.text = String.format(
                            getString(com.tool.power.sweep.clean.R.string.q7), progress.toString() + "%"
                        )
                    }
                }

                override fun b(errorCode: Int, message: String?) {
                    if (mErrorScanning) {
                        Log.d(
                            TAG,
                            StringDecryptor.decrypt("")
                        )
                    }

                    Log.d(
                        TAG,
                        StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt(
                            ""
                        ) + message
                    )
                    EventTracker.trackEventWithValue(
                        this@SecurityActivity,
                        StringDecryptor.decrypt(""),
                        errorCode.toString()
                    )
                }
            }
        )
    }

    private fun startScan() {
        mainScope.launch() {
            var timeOut = Config.getTimeoutMillis()
            if (timeOut > 0) {
                startQuickScan()
            }

            withContext(Dispatchers.IO) {
                delay(timeOut)
            }

            if (mScanStart) {
                return@launch
            }

            // No cloud scan progress arrived: walk the installed packages locally instead
            EventTracker.trackEvent(
                this@SecurityActivity,
                StringDecryptor.decrypt("")
            )
            mErrorScanning = true

            val packageInfoList = AppInfoUtils.getInstalledUserPackages(
                this@SecurityActivity
            )
            val totalPackageApp = packageInfoList.size
            for ((index, info) in packageInfoList.withIndex()) {
                Log.d(
                    TAG,
                    StringDecryptor.decrypt("") + (index) + StringDecryptor.decrypt(
                        ""
                    ) + totalPackageApp + StringDecryptor.decrypt(
                        ""
                    ) + info?.applicationInfo?.packageName + StringDecryptor.decrypt("") + mStartScanValue
                )
                withContext(Dispatchers.IO) {
                    delay(50)
                }

                val progress: Int =
                    (index + 1) * (100 - mStartScanValue) / totalPackageApp + mStartScanValue
                findViewById<TextView>(R.id.progress)!!.setVisibility(View.VISIBLE)
                findViewById<ProgressBar>(R.id.progressbar_scan)!!.progress = progress
                if (progress <= 100) {
                    try {
                        findViewById<TextView>(R.id.progress)!!.text = String.format(
                            getString(com.tool.power.sweep.clean.R.string.q7), progress.toString() + "%"
                        )
                    } catch (e: Exception) {
                    }
                }

                if (index >= totalPackageApp - 1) {
                    EventTracker.trackEvent(
                        this@SecurityActivity, StringDecryptor.decrypt("")
                    )
                    scanFinish(ArrayList())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true)

        super.onCreate(savedInstanceState)
        setContentView(com.tool.power.sweep.clean.R.layout.ax)

        initData()
        initView()

        val rndRiskIndx: Int = Random().nextInt(mStartScanValue)
        val anim = ValueAnimator.ofInt(100)
        anim.setDuration(4000);
        anim.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PackageUtils.isActivityDestroyed(this@SecurityActivity)) {
                    return
                }
                val value: Int = animation?.getAnimatedValue() as Int
                findViewById<ProgressBar>(R.id.progressbar_init)!!.progress = value

                if (value < 100) {
                    return
                }

                val anim2 = ValueAnimator.ofInt(mStartScanValue)
                anim2.setDuration(2000)
                anim2.addUpdateListener(object : AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        if (PackageUtils.isActivityDestroyed(this@SecurityActivity)) {
                            return
                        }
                        val value: Int = animation?.getAnimatedValue() as Int
                        findViewById<TextView>(R.id.progress)!!.setVisibility(View.VISIBLE)
                        try {
                            findViewById<TextView>(R.id.progress)!!.text = String.format(
                                getString(com.tool.power.sweep.clean.R.string.q7), value.toString() + "%"
                            )
                        } catch (e: Exception) {
                        }
                        findViewById<ProgressBar>(R.id.progressbar_scan)!!.progress = value
                        if (value > 0 && value == rndRiskIndx) {
                            findViewById<AnimTextView>(R.id.security_risk_tv)!!.setTextWithNumberAnim(
                                StringDecryptor.decrypt(""), 0, mNormalRiskSize, 800
                            )
                        }

                        if (value >= mStartScanValue) {
                            startScan()
                        }
                    }
                })
                anim2.start()
            }
        })
        anim.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        findViewById<LottieAnimationView?>(R.id.scan_animation)?.cancelAnimation()
        this.cloudScanClient?.B()
    }
}
