package app.shop

import com.google.gson.annotations.SerializedName

/**
 * Perks/CheckNoAds: whether the user bought the no-ads perk.
 */
data class NoAdsResponse(
    @SerializedName("noAds")
    val noAds: Boolean?
)
