/*
 * Describes a fantasy league as Gson reads it, with its season, linked leagues, time strings,
 * premium flags and optional price and display fields. It is Serializable, so the nested
 * LeaderboardSeason is Serializable too. The two computed properties work out access from the
 * flags on each read instead of storing it.
 */
package fantasy.season

import app.model.league.LeagueModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FantasyLeague(
    @SerializedName("description")
    val description: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("fa_name")
    val faName: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("ratio")
    val ratio: Float,
    @SerializedName("leagues")
    val leagues: List<LeagueModel>,
    @SerializedName("name")
    val name: String,
    @SerializedName("season")
    val season: LeaderboardSeason,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("isMain")
    val isMain: Boolean,
    @SerializedName("isPremium")
    val isPremium: Boolean,
    @SerializedName("isWatchAllowed")
    val isWatchAllowed: Boolean,
    @SerializedName("isUserAllowed")
    val isUserAllowed: Boolean,
    @SerializedName("packageId")
    val packageId: Int?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("priceText")
    val priceText: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("banner")
    val banner: String?,
    @SerializedName("motto")
    val motto: String?
) : Serializable {
    /**
     * True for any free league, and for a premium one only when isUserAllowed is set. For example,
     * isPremium=true with isUserAllowed=false gives false, even if isWatchAllowed keeps
     * isRestricted false.
     */
    val isAccessible: Boolean
        get() = !isPremium || isPremium && isUserAllowed

    // Premium league that the user may neither join nor watch
    val isRestricted: Boolean
        get() = !(isWatchAllowed || (isPremium && isUserAllowed) || !isPremium)

    /**
     * Prints only faName, so logs leave out every other field.
     */
    override fun toString(): String {
        return "{ fa_name:$faName}"
    }
}
