/*
 * Places one native ad into a FrameLayout container. It picks among three sources held in shared
 * state: banner items in adItems, Google UnifiedNativeAd objects in nativeAds, and an Adivery view
 * used when neither applies. showNativeAds is the entry point: it returns at once while enabled is
 * false, and otherwise flips a coin between banners and the other two sources. Banner placement
 * goes through addAdToLayout, which reads the lateinit spManager, so spManager must be assigned
 * before any banner is shown. showInterstitialAd never shows anything and only runs its callback.
 */
package app.common

import android.content.res.Resources
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.util2.ViewUtils.loadImage
import app.util2.setVisible
import app.nativeads.NativeAdsData
import com.adivery.sdk.AdiveryAdListener
import com.adivery.sdk.AdiveryNativeAdView
import com.foothub.android.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.lanlador.cleansheet.data.model.enums.NativeAdsEnum
import nativead.view.MediumNativeAdView
import nativead.view.SmallNativeAdView
import kotlin.math.min
import kotlin.random.Random

class AdManager {

    var enabled = true

    lateinit var spManager: UserPrefs

    val nativeAds = mutableListOf<UnifiedNativeAd>()
    var adItems = listOf<NativeAdsData>()

    /**
     * Draws one random item from ads as a clickable image sized from the shorter screen side, then
     * records the display. An empty list leaves the layout untouched; otherwise any views already
     * in it are removed first.
     */
    fun addAdToLayout(
        layout: FrameLayout,
        ads: List<NativeAdsData>,
        ratio: Float,
        posOffset: Boolean = true
    ) {
        if (ads.isNotEmpty()) {
            layout.removeAllViews()
            val item = ads.random()
            // Ninety percent of the shorter screen side: a 1080x2340 screen gives 972 px of width,
            // and with ratio 5/32 the height becomes 151 px.
            val componentSize =
                (min(
                    Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.heightPixels
                ) * 0.90).toInt()
            // With posOffset this is 3% of the width (29 px for 972), but the margin is applied
            // only when posOffset is true.
            val margin = componentSize * if (posOffset) .03 else .01
            val size = componentSize

            val image = ImageView(layout.context)
            image.setOnClickListener(
                AdClickListener(
                    item,
                    this,
                    layout
                )
            )

            val params = FrameLayout.LayoutParams(
                size, (componentSize * ratio).toInt()
            )
            params.gravity = Gravity.CENTER

            if (posOffset)
                params.setMargins(
                    margin.toInt(), margin.toInt(),
                    margin.toInt(), margin.toInt()
                )

            layout.addView(image, params)
            loadImage(
                layout.context,
                image, item.banner, R.drawable.place_holder
            )
            // Counter data built from the chosen item gets incrementShows applied and is then
            // stored through spManager.
            val counterData = item.toCounterData().apply {
                incrementShows()
            }
            spManager.saveCounterData(counterData)
        }
    }

    /**
     * The view renders with layoutId and takes its placement id from a string resource. It stays
     * hidden until the SDK reports a load, so a failed load leaves nothing visible.
     */
    fun addAdivery(
        layout: FrameLayout,
        layoutId: Int
    ) {
        val ad = AdiveryNativeAdView(layout.context)
        ad.setNativeAdLayout(layoutId)
        ad.setPlacementId(ad.context.getString(R.string.adiveryNativeId))

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        layout.addView(ad, params)
        ad.setVisible(false)

        ad.setListener(object : AdiveryAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                ad.setVisible(true)
            }

            override fun onError(error: String) {
                super.onError(error)
            }
        })
        ad.loadAd()
    }

    fun showNativeAds(
        adContainer: FrameLayout,
        nativeAdId: Int?
    ) {
        if (!enabled) return

        // Only banner items of the three sized types count; if there are none, the coin flip is
        // skipped and control falls through to the Google or Adivery source.
        val apiAds = adItems.filter {
            it.nativeAdsType == NativeAdsEnum.LARGE
                    || it.nativeAdsType == NativeAdsEnum.MEDIUM
                    || it.nativeAdsType == NativeAdsEnum.SMALL
        }

        if (apiAds.isNotEmpty()) {
            // On heads, the layout id selects the size type and height ratio: 5/32 small, 5/20
            // medium, 1/2 large. If no item of that exact type exists, addAdToLayout adds nothing.
            // Any other id, null included, returns with nothing added.
            val showApiAds = Random.nextBoolean()
            if (showApiAds) {
                if (
                    nativeAdId == R.layout.layout_native_ads_adivery_small
                ) {
                    addAdToLayout(
                        adContainer,
                        adItems.filter { it.nativeAdsType == NativeAdsEnum.SMALL },
                        5 / 32f
                    )
                    return
                }
                if (
                    nativeAdId == R.layout.layout_native_ads_adivery_medium
                ) {
                    addAdToLayout(
                        adContainer,
                        adItems.filter { it.nativeAdsType == NativeAdsEnum.MEDIUM },
                        5 / 20f
                    )
                    return
                }
                if (
                    nativeAdId == R.layout.layout_native_ads_adivery_large
                ) {
                    addAdToLayout(
                        adContainer,
                        adItems.filter { it.nativeAdsType == NativeAdsEnum.LARGE },
                        1 / 2f
                    )
                    return
                }
                return
            }
        }

        // The small Adivery layout id maps to the small Google view. Every other id, null
        // included, gets the medium view, filled with a random loaded ad and stretched to the
        // container width.
        if (nativeAds.isNotEmpty()) {
            if (nativeAds.isNotEmpty()) {
                val adView =
                    if (
                        nativeAdId == R.layout.layout_native_ads_adivery_small
                    ) {
                        SmallNativeAdView(adContainer.context)
                            .apply {
                                setNativeAd(nativeAds.random())
                            }
                    } else {
                        MediumNativeAdView(adContainer.context)
                            .apply {
                                setNativeAd(nativeAds.random())
                            }
                    }
                adContainer.addView(
                    adView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        } else {
            // Adivery is used only when a layout id was given; any exception while building it is
            // printed and swallowed.
            if (nativeAdId != null) {
                try {
                    addAdivery(adContainer, nativeAdId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Interstitials would come from the ad SDK, whose stand-in never fills one, so the callback
     * (what to do after the ad) runs at once.
     */
    fun showInterstitialAd(activity: android.app.Activity, onClosed: (() -> Unit)?) {
        onClosed?.invoke()
    }
}
