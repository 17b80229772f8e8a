/*
 * Gson model of one perk the user holds. It carries its id, description and type, start and expiry
 * dates kept as raw strings, active and reserved flags, an optional ratio and an optional package.
 */
package app.shop2

import com.google.gson.annotations.SerializedName

data class ShopPerkDataModel(
    @SerializedName("activePerkId")
    val activePerkId: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("expDate")
    val expDate: String,
    @SerializedName("isActive")
    val active: Boolean,
    @SerializedName("isReserved")
    val reserved: Boolean,
    @SerializedName("packageType")
    val packageType: ShopPerkPackageTypeModel?,
    @SerializedName("perkType")
    val perkType: String,
    @SerializedName("ratio")
    val ratio: Float?,
    @SerializedName("startDate")
    val startDate: String,
) {
    /**
     * Labels the two flags with their JSON keys isActive and isReserved, so log output matches the
     * payload.
     */
    override fun toString(): String =
        "ShopPerkDataModel(activePerkId=$activePerkId, description=$description, expDate=$expDate, " +
            "isActive=$active, isReserved=$reserved, packageType=$packageType, perkType=$perkType, " +
            "ratio=$ratio, startDate=$startDate)"
}
