/*
 * Describes one native advertisement from JSON and turns its type string into a NativeAdsEnum, or
 * into a fresh NativeAdsCounter for tracking.
 */
package app.nativeads

import com.google.gson.annotations.SerializedName
import com.lanlador.cleansheet.data.model.enums.NativeAdsEnum

data class NativeAdsData(
    @SerializedName("advertisementId")
    private var advertisementId: Int,

    @SerializedName("banner")
    var banner: String? = null,

    @SerializedName("description")
    private var description: String? = null,

    @SerializedName("icon")
    private var icon: String? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("title")
    private var title: String? = null,

    @SerializedName("type")
    private var type: String
) {

    /**
     * Matching is exact and case-sensitive against the enum constant names: "SMALL" gives SMALL,
     * but "small" or any unknown text gives null.
     */
    val nativeAdsType: NativeAdsEnum?
        get() = when (type) {
            NativeAdsEnum.BANNER.name -> NativeAdsEnum.BANNER
            NativeAdsEnum.SMALL.name -> NativeAdsEnum.SMALL
            NativeAdsEnum.MEDIUM.name -> NativeAdsEnum.MEDIUM
            NativeAdsEnum.LARGE.name -> NativeAdsEnum.LARGE
            else -> null
        }

    /**
     * The new counter has every count at zero and no uuid, and keeps the raw type string rather
     * than the parsed enum.
     */
    fun toCounterData() = NativeAdsCounter(
        advertisementId = advertisementId, type = type
    )
}
