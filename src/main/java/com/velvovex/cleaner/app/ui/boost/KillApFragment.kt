package com.velvovex.cleaner.app.ui.boost

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import app.ads.AdManager
import base.boost.BoostResult
import base.cooler.CoolerResult
import base.saver.SaverResult

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.velvovex.cleaner.R
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.base.BaseFragment
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo
import com.velvovex.cleaner.utils.UnitUtils
import com.velvovex.cleaner.utils.PackageUtils
import com.tool.power.sweep.clean.R as AppR

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KillApFragment : BaseFragment() {
    private val mainScope = MainScope()

    private var type = FUNCTION_BOOST

    var KILL_APP_SIZE = 30

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(AppR.layout.fragment_kill_ap, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("function_type")?.let { type = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("function_type", type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainScope.cancel()
        view?.findViewById<LottieAnimationView>(R.id.anim_view)?.cancelAnimation()
    }

    fun setFunctionType(type: String) {
        this.type = type
    }

    @SuppressLint("SetTextI18n")
    private fun initAppInfo() {
        if (type == FUNCTION_BOOST && ScanRunningApModel.runningAppInfoList.value != null) {
            KILL_APP_SIZE = ScanRunningApModel.runningAppInfoList.value!!.size
            mainScope.launch {
                ScanRunningApModel.runningAppInfoList.value?.forEachIndexed { index, runningAppInfo: RunningAppInfo ->
                    withContext(Dispatchers.IO) {
                        delay(if (index == 0) 0 else 12000 / KILL_APP_SIZE.toLong())
                    }
                    view?.findViewById<ImageView>(R.id.app_icon)?.setImageDrawable(runningAppInfo.icon)
                }
                if (context != null) {
                    showResult()
                }
            }
            return
        }
        //list过程只需要执行一次，放在循环外执行
        KILL_APP_SIZE = Random().nextInt(11) + 25

        val array = ArrayList<Int>()
        val installedPackages = PackageUtils.getLaunchablePackages(activity)
        if (installedPackages.size < KILL_APP_SIZE) {
            KILL_APP_SIZE = installedPackages.size
        }
        val packageManager = activity?.packageManager
        mainScope.launch {
            while (array.size < KILL_APP_SIZE) {
                var position = 0
                var appName = ""
                var icon: Drawable? = null
                withContext(Dispatchers.IO) {
                    delay(
                        if (KILL_APP_SIZE < 25) {
                            500
                        } else {
                            12000 / KILL_APP_SIZE.toLong()
                        }
                    )

                    do {
                        position = Random().nextInt(installedPackages.size)
                    } while (array.contains(position))
                    if (packageManager != null) {
                        appName =
                            installedPackages[position].applicationInfo!!.loadLabel(packageManager).toString()
                        icon = installedPackages[position].applicationInfo!!.loadIcon(packageManager)
                    }
                }
                if (array.contains(position)) {
                    continue
                } else {
                    array.add(position)
                    if (packageManager != null) {
                        view?.findViewById<ImageView>(R.id.app_icon)?.setImageDrawable(icon)
                    }
                }

            }
            if (context != null) {
                showResult()
            }
        }
    }

    private fun initLottie() {
        val composition = LottieComposition.Factory.fromFileSync(activity, lottieFilePath)
        if (composition != null) {
            view!!.findViewById<LottieAnimationView>(R.id.anim_view)!!.setComposition(composition)
        }
        view?.findViewById<LottieAnimationView>(R.id.anim_view)?.repeatCount = -1


        val animator = ValueAnimator()
        animator.setIntValues(0, 100)
        animator.setEvaluator(ArgbEvaluator())
        animator.duration = 6000L

        animator.addUpdateListener {
            if (!PackageUtils.isActivityDestroyed(activity)) {
                view?.findViewById<TextView>(R.id.content_tv)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.optimizing)?.visibility = View.INVISIBLE
                when (type) {
                    FUNCTION_BOOST -> {
                        val value = it.animatedValue as Int
                        view?.findViewById<TextView>(R.id.optimizing)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.optimizing)?.text = "$value%"
                        view?.findViewById<TextView>(R.id.optimizing)?.scrollBarStyle
                        view?.findViewById<TextView>(R.id.optimizing)?.typeface = Typeface.DEFAULT
                        view?.findViewById<TextView>(R.id.optimizing)?.textSize =
                            UnitUtils.dpToPx(activity, 10F).toFloat()
                    }

                    FUNCTION_COOLER -> {
                        view?.findViewById<TextView>(R.id.content_tv)?.text =
                            getString(AppR.string.cooler_content)
                    }

                    FUNCTION_SAVER -> {
                        view?.findViewById<TextView>(R.id.content_tv)?.text =
                            getString(AppR.string.saver_content)
                    }

                    else -> {}
                }
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!PackageUtils.isActivityDestroyed(activity)) {
                    initAppInfo()
                    loadScanLottie()
                }
            }
        })
        view?.findViewById<LottieAnimationView>(R.id.anim_view)?.playAnimation()
        animator.start()
    }

    private fun initView() {
        initLottie()
    }

    private val lottieFilePath: String
        get() {

            return when (type) {
                FUNCTION_BOOST -> {
                    StringDecryptor.decrypt("")
                }

                FUNCTION_SAVER -> {
                    StringDecryptor.decrypt("")
                }

                else -> {
                    StringDecryptor.decrypt("")
                }
            }
        }

    private fun loadScanLottie() {
        view?.findViewById<TextView>(R.id.content_tv)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.optimizing)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.optimizing)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        view?.findViewById<TextView>(R.id.optimizing)?.text = getString(AppR.string.scan_optimizing)
        val animationModel = LottieComposition.Factory.fromFileSync(
            activity,
            StringDecryptor.decrypt("")
        )
        if (animationModel != null) {
            view?.findViewById<LottieAnimationView>(R.id.anim_view)?.setComposition(animationModel)
        }
        view?.findViewById<LottieAnimationView>(R.id.anim_view)?.repeatCount = -1
        view?.findViewById<LottieAnimationView>(R.id.anim_view)?.playAnimation()
    }

    fun showResult() {
        when (type) {
            FUNCTION_BOOST -> {
                AdManager.getInstance().onBoostFinished()
                BoostResult(false).show(activity, false)
                ScanRunningApModel.runningAppInfoList?.value = null
                activity?.finish()
            }

            FUNCTION_COOLER -> {
                AdManager.getInstance().onCoolerFinished()
                CoolerResult().show(activity)
                activity?.finish()
            }

            FUNCTION_SAVER -> {
                AdManager.getInstance().onSaverFinished()
                SaverResult().show(activity)
                activity?.finish()
            }
        }
    }

    companion object {
        @JvmField
        val FUNCTION_BOOST = StringDecryptor.decrypt("")
        @JvmField
        val FUNCTION_SAVER = StringDecryptor.decrypt("") + "saver"
        @JvmField
        val FUNCTION_COOLER = StringDecryptor.decrypt("") + "cooler"

        private var functionType = StringDecryptor.decrypt("")
        fun setFunctionType2(functionType: String) {
            KillApFragment.functionType = functionType
        }

        fun showFragment(supportFragmentManager: FragmentManager, functionType: String) {
            val friendFragment = KillApFragment()
            friendFragment.setFunctionType(functionType)
            val fragment = friendFragment
            supportFragmentManager.beginTransaction()
                .replace(
                    AppR.id.fragment_container,
                    fragment,
                    StringDecryptor.decrypt("")
                )
                .commitAllowingStateLoss()
        }
    }
}
