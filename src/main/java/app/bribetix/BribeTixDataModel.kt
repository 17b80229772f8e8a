/*
 * Gson-mapped record for one offer: a coin amount, display text and images, a flag for whether its
 * reward was taken, an optional advertisement, and a uiType string. The bribeTixEnum property maps
 * uiType to an enum case for callers.
 */
package app.bribetix

import app.advertisement.Advertisement
import com.google.gson.annotations.SerializedName
import com.lanlador.cleansheet.data.model.enums.BribeTixEnum

data class BribeTixDataModel(
    @SerializedName("coin")
    private var coin: Int,
    @SerializedName("description")
    private var description: String?,
    @SerializedName("icon")
    private var icon: String,
    @SerializedName("banner")
    val banner: String?,
    @SerializedName("uiType")
    private var uiType: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("media")
    private var media: String,
    @SerializedName("rewardTaken")
    private var rewardTaken: Boolean,
    @SerializedName("url")
    val url: String?,
    @SerializedName("advertisement")
    private var advertisement: Advertisement?
) {
    /**
     * Recomputed on every read by comparing uiType with each case's toString(). A null or
     * unmatched uiType gives NONE.
     */
    val bribeTixEnum: BribeTixEnum
        get() = when (uiType) {
            BribeTixEnum.SOCIAL.toString() -> BribeTixEnum.SOCIAL
            BribeTixEnum.ENTER_CODE.toString() -> BribeTixEnum.ENTER_CODE
            BribeTixEnum.INVITE_FRIEND.toString() -> BribeTixEnum.INVITE_FRIEND
            else -> BribeTixEnum.NONE
        }
}
