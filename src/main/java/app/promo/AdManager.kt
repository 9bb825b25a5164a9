package app.promo

import android.content.Context
import bs.listener.AdListener2

/**
 * The screens' ad loading by ad id or ad config, under the names they call; the work is [AdTrackerHelper]'s.
 */
object AdManager {

    @JvmField
    val instance = this

    @JvmField
    val AdTrackerHelper = app.promo.AdTrackerHelper

    fun getInstance() = this

    fun isAdReady(context: Context, id: String?) = AdTrackerHelper.isLoaded(context, id)

    fun loadAd(context: Context, id: String?) = AdTrackerHelper.load(context, id)

    fun load(context: Context, config: AdConfig, listener: AdListener2?) = AdTrackerHelper.track(context, config, listener)

    fun preload(context: Context, config: AdConfig, listener: AdListener2?) = load(context, config, listener)

    fun initialize(context: Context, config: AdConfig, listener: AdListener2?) = load(context, config, listener)
}
