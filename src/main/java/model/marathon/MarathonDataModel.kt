/*
 * Gson model of one marathon. MarathonAdapter shows its banner, and MarathonClickHandler passes
 * its marathonId. Because it is Serializable, Java serialization of an instance also needs
 * lifeShopPackage's type to be Serializable whenever that field is set.
 */
package model.marathon

import app.shop.ShopItemDataModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson sets fields reflectively, without Kotlin's null checks, so non-null properties such as
 * entranceCoinText and rules hold only when the JSON carries those keys. The "id" key lands in
 * marathonId.
 */
data class MarathonDataModel(
    @SerializedName("id")
    val marathonId: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("questionCount")
    val questionCount: Int,
    @SerializedName("totalTime")
    val totalTime: Int,
    @SerializedName("defaultAnswerTime")
    val defaultAnswerTime: Int,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("expDate")
    val expDate: String?,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("entranceCoin")
    val entranceCoin: Int,
    @SerializedName("entranceCoinText")
    val entranceCoinText: String,
    @SerializedName("isPremium")
    val isPremium: Boolean,
    @SerializedName("isUserAllowed")
    val isUserAllowed: Boolean,
    @SerializedName("life")
    val life: Int,
    @SerializedName("defaultLife")
    val defaultLife: Int,
    @SerializedName("lifeShopPackage")
    val lifeShopPackage: ShopItemDataModel?,
    @SerializedName("userDelay")
    val userDelay: Int,
    @SerializedName("banner")
    val banner: String?,
    @SerializedName("userEndMarathon")
    val userEndMarathon: Int,
    @SerializedName("totalMembers")
    val totalMembers: Int,
    @SerializedName("prizePool")
    val prizePool: Int,
    @SerializedName("rules")
    val rules: HashMap<String, String>,
) : Serializable
