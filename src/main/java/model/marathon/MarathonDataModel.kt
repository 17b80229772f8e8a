package model.marathon

import app.shop.ShopItemDataModel
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Serializable, so every field type, including ShopItemDataModel and the rules HashMap, must also
 * be serializable or writing the object fails. Text fields and dates may be null.
 */
data class MarathonDataModel(
    @b_2("id")
    val marathonId: Int,
    @b_2("title")
    val title: String?,
    @b_2("description")
    val description: String?,
    @b_2("questionCount")
    val questionCount: Int,
    @b_2("totalTime")
    val totalTime: Int,
    @b_2("defaultAnswerTime")
    val defaultAnswerTime: Int,
    @b_2("startDate")
    val startDate: String?,
    @b_2("expDate")
    val expDate: String?,
    @b_2("isActive")
    val isActive: Boolean,
    @b_2("entranceCoin")
    val entranceCoin: Int,
    @b_2("entranceCoinText")
    val entranceCoinText: String,
    @b_2("isPremium")
    val isPremium: Boolean,
    @b_2("isUserAllowed")
    val isUserAllowed: Boolean,
    @b_2("life")
    val life: Int,
    @b_2("defaultLife")
    val defaultLife: Int,
    @b_2("lifeShopPackage")
    val lifeShopPackage: ShopItemDataModel?,
    @b_2("userDelay")
    val userDelay: Int,
    @b_2("banner")
    val banner: String?,
    @b_2("userEndMarathon")
    val userEndMarathon: Int,
    @b_2("totalMembers")
    val totalMembers: Int,
    @b_2("prizePool")
    val prizePool: Int,
    @b_2("rules")
    val rules: HashMap<String, String>,
) : Serializable
