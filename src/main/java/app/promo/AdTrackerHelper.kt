package app.promo

import android.app.Activity
import android.content.Context
import bs.listener.AdListener2
import app.ads.data.AdManager as Placements

/**
 * The result screens' interstitial calls by ad id, handed to the placement manager (app.ads.data.AdManager).
 */
object AdTrackerHelper {

    fun isLoaded(context: Context, id: String?): Boolean = Placements.getInstance(context).isLoaded(id)

    fun load(context: Context, id: String?) = Placements.getInstance(context).loadAd(id, null, null)

    fun track(context: Context, config: AdConfig, listener: AdListener2?) =
        Placements.getInstance(context).loadAd(config.placementId, null, listener)

    fun isAdReady(activity: Activity, id: String?): Boolean = isLoaded(activity, id)

    fun showAd(activity: Activity, id: String?) = Placements.getInstance(activity).showAd(activity, id)
}
