/*
 * Gson-mapped leaderboard entry with position, score and count. leaderboardPlan, user and
 * predictionCount default to null, so Kotlin callers may leave them out and must null-check them.
 */
package app.leaderboard

import fantasy.season.FantasyLeague
import model.UserModel
import com.google.gson.annotations.SerializedName

data class RankingModel(
    @SerializedName("count")
    val count: Int,
    @SerializedName("leaderboardPlan")
    val leaderboardPlan: FantasyLeague?=null,
    @SerializedName("position")
    val position: Int,
    @SerializedName("user")
    val user: UserModel?=null,
    @SerializedName("userScore")
    val userScore: Int,
    @SerializedName("predictionCount")
    val predictionCount: Int?=null
)
