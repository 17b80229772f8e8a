/*
 * Gson-mapped row of the fantasy leaderboard list, describing one custom league with its invite
 * code, an ownership flag, a score and a week.
 */
package app.fantasy.league

import com.google.gson.annotations.SerializedName

data class FantasyLeaderboardListDataModel(
    @SerializedName("customLeagueId")
    val customLeagueId: Int,
    @SerializedName("inviteCode")
    val inviteCode: String,
    @SerializedName("isOwner")
    val isOwner: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("score")
    val score: Int,
    @SerializedName("week")
    val week: Int
)
