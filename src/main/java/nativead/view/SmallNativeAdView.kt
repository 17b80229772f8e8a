/*
 * Binds a UnifiedNativeAd to the small ad layout. setNativeAd validates the ad, registers the
 * headline and call-to-action views, attaches the ad, then fills the headline, button text and
 * icon. findCachedView stores view lookups in viewCache.
 */
package nativead.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.foothub.android.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import app.util2.ViewUtils
import app.util2.setVisible

class SmallNativeAdView(context: Context) : FrameLayout(context) {
    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    init {
        inflate(context, R.layout.layout_native_ads_admob_small, this)
    }

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        ViewUtils.validateNativeAd(nativeAd)
        (findCachedView(R.id.nativeAdView) as UnifiedNativeAdView).apply {
            val callToActionView: View = findViewById(R.id.buttonClick)
            val headlineView: View = findViewById(R.id.textHeadline)
            setCallToActionView(callToActionView)
            setHeadlineView(headlineView)
            // Here the ad is attached before the texts and icon are set, and only the headline and
            // call-to-action are registered as asset views.
            setNativeAd(nativeAd)
        }

        (findCachedView(R.id.textHeadline) as TextView).text = "${nativeAd.headline}"
        (findCachedView(R.id.buttonClick) as Button).text = "${nativeAd.callToAction}"

        // The icon is shown when present but is never registered as iconView in this class.
        val icon = nativeAd.icon

        if (icon != null) {
            (findCachedView(R.id.imageIcon) as ImageView).setVisible(true)
            (findCachedView(R.id.imageIcon) as ImageView).setImageDrawable(icon.drawable)
        } else {
            (findCachedView(R.id.imageIcon) as ImageView).setVisible(true, false)
        }
    }

    /**
     * Works like the medium view's lookup: it returns a cached non-null view or does a fresh
     * findViewById, storing the result only when it is non-null.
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
