/*
 * Binds a UnifiedNativeAd to the inflated medium ad layout. setNativeAd validates the ad, then
 * fills the headline, call-to-action, icon, rating and one description line. It registers each
 * filled view on the UnifiedNativeAdView and attaches the ad last. Views are fetched through
 * findCachedView, which stores lookups in viewCache.
 */
package nativead.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.foothub.android.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import app.util2.ViewUtils
import app.util2.setVisible

class MediumNativeAdView(context: Context) : FrameLayout(context) {
    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    init {
        inflate(context, R.layout.layout_native_ads_admob_medium, this)
    }

    /**
     * Every lookup below is cast to a non-null view type, so the layout must contain each id or
     * the cast throws.
     */
    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        ViewUtils.validateNativeAd(nativeAd)
        (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).apply {
            val callToActionView: View = findViewById(R.id.buttonClick)
            val headlineView: View = findViewById(R.id.textHeadline)
            setCallToActionView(callToActionView)
            setHeadlineView(headlineView)
            // The call-to-action and headline views are registered on UnifiedNativeAdView before
            // the ad is attached.
        }

        // Map the assets views to the ad.
        (findCachedView(R.id.textHeadline) as TextView).text = "${nativeAd.headline}"
        (findCachedView(R.id.buttonClick) as Button).text = "${nativeAd.callToAction}"

        val icon = nativeAd.icon
        val description: String?
        if (icon != null) {
            (findCachedView(R.id.imageIcon) as ImageView).setVisible(true)
            (findCachedView(R.id.imageIcon) as ImageView).setImageDrawable(icon.drawable)
            (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).iconView = findCachedView(R.id.imageIcon)
        } else {
            (findCachedView(R.id.imageIcon) as ImageView).setVisible(false, true)
        }

        // For example, a rating of 4.5 shows as 4.5f and registers the bar as starRatingView,
        // while null or 0.0 leaves the bar GONE and unregistered.
        val starRating = nativeAd.starRating
        if (starRating != null && starRating > 0.0) {
            (findCachedView(R.id.ratingBar) as RatingBar).apply {
                visibility = View.VISIBLE
                rating = starRating.toFloat()
            }
            (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).starRatingView = findCachedView(R.id.ratingBar)
        } else {
            (findCachedView(R.id.ratingBar) as RatingBar).visibility = View.GONE
        }

        // textDesc shows the first non-empty value of body, store and advertiser, and is
        // registered under that asset role. For example, an empty body with a non-empty store
        // registers it as storeView. With all three empty, the empty string clears any earlier
        // text and no view is registered.
        if (nativeAd.body.isNullOrEmpty()) {
            if (nativeAd.store.isNullOrEmpty()) {
                if (nativeAd.advertiser.isNullOrEmpty()) {
                    description = ""
                } else {
                    (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).setAdvertiserView(findCachedView(R.id.textDesc))
                    description = nativeAd.advertiser
                }
            } else {
                (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).storeView = findCachedView(R.id.textDesc)
                description = nativeAd.store
            }
        } else {
            (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).bodyView = findCachedView(R.id.textDesc)
            description = nativeAd.body
        }

        // The ad is attached after this step, so each asset view set above is already registered
        // when setNativeAd runs.
        if (description != null) {
            (findCachedView(R.id.textDesc) as TextView).text = description
        }

        (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).setNativeAd(nativeAd)

    }

    /**
     * Checks viewCache first and falls back to findViewById. Only non-null results are cached, so
     * an id missing from the layout is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            cachedView?.let { viewCache[id] = it }
        }

        return cachedView
    }
}
