/*
 * Gson model of a perk package, with a title, description, icon string and numeric packageId,
 * nested inside ShopPerkDataModel.
 */
package app.shop2

import com.google.gson.annotations.SerializedName

data class ShopPerkPackageTypeModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("packageId")
    val packageId: Int,
    @SerializedName("title")
    val title: String,
)
