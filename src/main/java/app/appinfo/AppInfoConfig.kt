/*
 * Holds the app-wide settings read from JSON, each property bound by its SerializedName key: chat
 * switches, coin and XP ratios kept as strings, daily and entry coin amounts, leaderboard text, ad
 * switches, contact and policy links, and admin numbers.
 */
package app.appinfo

import com.google.gson.annotations.SerializedName

/**
 * Only adminMessage has a default, and only it, inviteFriendsLink, adminNum and transferPrice may
 * be null; every other property is typed non-null, and the private ones have no accessor here.
 */
data class AppInfoConfig(
    @SerializedName("adminMessage")
    var adminMessage: String? = null,
    @SerializedName("chatEnable")
    var chatEnable: Boolean,
    @SerializedName("chatSendImage")
    var chatSendImage: Boolean,
    @SerializedName("coinRatio")
    var coinRatio: String,
    @SerializedName("dailyCoin")
    private var dailyCoin: Int,
    @SerializedName("entryCoin")
    private var entryCoin: Int,
    @SerializedName("leaderBoardInfo")
    private var leaderBoardInfo: String,
    @SerializedName("leaderBoardTitle")
    private var leaderBoardTitle: String,
    @SerializedName("showLeaderBoardInfo")
    private var showLeaderBoardInfo: Boolean,
    @SerializedName("showRewardAds")
    private var showRewardAds: Boolean,
    @SerializedName("xpRatio")
    private var xpRatio: String,
    @SerializedName("privacyPolicy")
    var privacyPolicy: String,
    @SerializedName("instaLink")
    var instaLink: String,
    @SerializedName("contactUsLink")
    var contactUsLink: String,
    @SerializedName("appResource")
    var appResource: String,
    @SerializedName("inviteFriendsLink")
    var inviteFriendsLink: HashMap<String,String>?,
    @SerializedName("adminNum")
    var adminNum: List<String>?,
    @SerializedName("maxPredictCoin")
    var maxPredictCoin: Int,
    @SerializedName("enableAds")
    var enableAds: Boolean,
    @SerializedName("transferPrice")
    var transferPrice: String?,
)
