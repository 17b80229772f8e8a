/*
 * Holds one leaderboard row that Gson reads from JSON by the annotated keys: nullable team and
 * user, plus integer position, total and userScore.
 */
package fantasy.detail

import com.google.gson.annotations.SerializedName
import model.UserModel
import model.fantasy.FantasyUserTeamModel

data class FantasyLeaderboardDetailData(
    @SerializedName("fantasyTeam")
    val fantasyTeam: FantasyUserTeamModel?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("userScore")
    val userScore: Int,
    @SerializedName("user")
    val user: UserModel?,
) {
    /**
     * The label names the type with a Model suffix instead of the class name.
     */
    override fun toString(): String {
        return "FantasyLeaderboardDetailDataModel(fantasyTeam=$fantasyTeam, position=$position, total=$total, userScore=$userScore, user=$user)"
    }
}
