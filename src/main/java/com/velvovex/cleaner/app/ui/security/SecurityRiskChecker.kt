package com.velvovex.cleaner.app.ui.security

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils

import app.ads.AdManager
import bs.analytics.EventTracker

import app.packages.AppInfoUtils
import com.velvovex.cleaner.StringDecryptor
import com.velvovex.cleaner.app.ui.security.bean.VirusApp
import com.velvovex.cleaner.app.ui.security.bean.VirusAppCategory
import com.velvovex.cleaner.utils.DeviceStateUtils
import com.velvovex.cleaner.utils.TimeFormatUtils
import com.tool.power.sweep.clean.R

import java.util.ArrayList

object SecurityRiskChecker {

    private val KEY_SCAN_VERSION = StringDecryptor.decrypt("") + "scan_version"
    @JvmField
    val KEY_APP_RISK_IGNORED = StringDecryptor.decrypt("") + "app_risk_ignored"
    @JvmField
    val KEY_INSTALLED_APPS_IGNORED = StringDecryptor.decrypt("") + "installed_apps_ignored"
    @JvmField
    val KEY_DEVELOPER_MODE_IGNORED = StringDecryptor.decrypt("") + "developer_mode_ignored"
    @JvmField
    val KEY_ROOT_RISK_IGNORED = StringDecryptor.decrypt("") + "root_risk_ignored"
    @JvmField
    val KEY_TYPE4_RISK_IGNORED = StringDecryptor.decrypt("") + "type4_risk_ignored"

    @JvmStatic
    fun countRisks(context: Context?): Int {
        resetScanStateIfVersionChanged()
        val count = ArrayList<VirusAppCategory>()
        val appRisk = buildAppRisk(context)
        if (appRisk != null) count.add(appRisk)
        val adbRisk = buildAdbRisk(context)
        if (adbRisk != null) count.add(adbRisk)
        val unknownSources = buildUnknownSourcesRisk(context)
        if (unknownSources != null) count.add(unknownSources)
        return count.size
    }

    @JvmStatic
    fun getRiskItems(context: Context?, virusApps: List<VirusApp>): List<VirusAppCategory> {
        return collectRiskItems(context, true, virusApps)
    }

    @JvmStatic
    fun collectRiskItems(
        context: Context?,
        includeAppScanRisk: Boolean,
        virusApps: List<VirusApp>
    ): List<VirusAppCategory> {
        resetScanStateIfVersionChanged()
        val result = ArrayList<VirusAppCategory>()
        val nonStoreAppRisk = buildNonStoreAppRisk(virusApps)
        if (nonStoreAppRisk != null) {
            result.add(nonStoreAppRisk)
        }
        val installedAppsRisk = buildAppRisk(context)
        if (installedAppsRisk != null) {
            result.add(installedAppsRisk)
        }
        if (includeAppScanRisk) {
            result.add(VirusAppCategory(2, null))
        }
        val developerModeRisk = buildAdbRisk(context)
        if (developerModeRisk != null) {
            result.add(developerModeRisk)
        }
        val unknownSourcesRisk = buildUnknownSourcesRisk(context)
        if (unknownSourcesRisk != null) {
            result.add(unknownSourcesRisk)
        }
        return result
    }

    private fun resetScanStateIfVersionChanged() {
        val savedVersion = AdManager.getInstance().paramString(KEY_SCAN_VERSION, "")
        val currentVersion = TimeFormatUtils.formatNow(TimeFormatUtils.dateFormat)
        if (!savedVersion.equals(currentVersion)) {
            AdManager.getInstance().paramStringSet(KEY_SCAN_VERSION, currentVersion)
            AdManager.getInstance().putBoolean(KEY_APP_RISK_IGNORED, false)
            AdManager.getInstance().putBoolean(KEY_INSTALLED_APPS_IGNORED, false)
            AdManager.getInstance().putBoolean(KEY_DEVELOPER_MODE_IGNORED, false)
            AdManager.getInstance().putBoolean(KEY_TYPE4_RISK_IGNORED, false)
            AdManager.getInstance().putBoolean(KEY_ROOT_RISK_IGNORED, false)
        }
    }

    private fun buildNonStoreAppRisk(virusApps: List<VirusApp>): VirusAppCategory? {
        if (virusApps.size <= 0 || AdManager.getInstance().getBoolean(KEY_APP_RISK_IGNORED)) {
            return null
        }
        return VirusAppCategory(0, virusApps)
    }

    private fun buildAppRisk(context: Context?): VirusAppCategory? {
        val installedApps = getNonStoreApps(context)
        if (installedApps.size <= 0 || AdManager.getInstance().getBoolean(KEY_INSTALLED_APPS_IGNORED)) {
            return null
        }
        return VirusAppCategory(1, installedApps)
    }

    private fun buildAdbRisk(context: Context?): VirusAppCategory? {
        if (!isAdbEnabled(context) || AdManager.getInstance().getBoolean(KEY_DEVELOPER_MODE_IGNORED)) {
            return null
        }
        return VirusAppCategory(3, null)
    }

    private fun buildUnknownSourcesRisk(context: Context?): VirusAppCategory? {
        val enabled = DeviceStateUtils.isUnknownSourcesEnabled(context)
        if (!enabled || AdManager.getInstance().getBoolean(KEY_ROOT_RISK_IGNORED) || AdManager.getInstance().getBoolean(KEY_TYPE4_RISK_IGNORED)) {
            return null
        }
        return VirusAppCategory(4, null)
    }

    @JvmStatic
    fun getNonStoreApps(context: Context?): List<VirusApp> {
        val packages = AppInfoUtils.getInstalledUserPackages(context)
        val packageManager = context?.getPackageManager()

        val result = ArrayList<VirusApp>()
        if (packages != null) {
            for (packageInfo in packages) {
                val installerPackageName = if (packageManager == null) null
                else packageManager.getInstallerPackageName(packageInfo.packageName)
                if (TextUtils.isEmpty(installerPackageName)) {
                    continue
                }
                if (TextUtils.equals(installerPackageName, StringDecryptor.decrypt(""))) {
                    continue
                }
                // 过滤掉本app
                if ((packageManager != null) && (!TextUtils.equals(packageInfo.packageName, context!!.getPackageName()))) {
                    result.add(
                        VirusApp(
                            packageInfo.applicationInfo!!.loadLabel(packageManager).toString(),
                            packageInfo.packageName,
                            context.getString(R.string.q_)
                        )
                    )
                }
            }
        }
        return result;
    }

    @JvmStatic
    fun openSecuritySettings(activity: Activity?, requestCode: Int) {
        try {
            val intent =
                Intent(StringDecryptor.decrypt(""))
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode)
            }
            return
        } catch (ignored: Exception) {
            // 忽略
        }
        try {
            val componentIntent = Intent()
            val component =
                ComponentName(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            componentIntent.setComponent(component)
            componentIntent.action = StringDecryptor.decrypt("")
            if (activity != null) {
                activity.startActivityForResult(componentIntent, requestCode)
            }
            return
        } catch (ignored: Exception) {
            // 忽略
        }
        // 回退
        try {
            val fallbackIntent =
                Intent(
                    StringDecryptor.decrypt(""))
            if (activity != null) {
                activity.startActivityForResult(fallbackIntent, requestCode)
            }
            return
        } catch (ignored: Exception) {
            // 忽略
        }
    }

    @JvmStatic
    fun markRiskIgnored(context: Context?, type: Int) {
        when (type) {
            0 -> {
                EventTracker.logEvent(
                    context,
                    StringDecryptor.decrypt("")
                )
                AdManager.getInstance().putBoolean(KEY_APP_RISK_IGNORED, true)
            }
            1 -> {
                EventTracker.logEvent(
                    context,
                    StringDecryptor.decrypt("")
                )
                AdManager.getInstance().putBoolean(KEY_INSTALLED_APPS_IGNORED, true)
            }
            3 -> {
                EventTracker.logEvent(
                    context,
                    StringDecryptor.decrypt("")
                )
                AdManager.getInstance().putBoolean(KEY_DEVELOPER_MODE_IGNORED, true)
            }
            4 -> {
                EventTracker.logEvent(
                    context,
                    StringDecryptor.decrypt("")
                )
                AdManager.getInstance().putBoolean(KEY_TYPE4_RISK_IGNORED, true)
            }
        }
    }

    @JvmStatic
    fun isAdbEnabled(context: Context?): Boolean {
        val contentResolver = context?.getContentResolver()
        return Settings.Global.getInt(
            contentResolver,
            Settings.Global.ADB_ENABLED
            , 0
        ) > 0
    }
}
