/*
 * One leaderboard row read from matching JSON keys: correct and total answer counts, position, an
 * optional user and a won flag.
 */
package marathon.leaderboard

import com.google.gson.annotations.SerializedName
import model.UserModel

data class MarathonRankModel(
    @SerializedName("correctAnswers")
    val correctAnswers: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("totalAnswers")
    private val totalAnswers: Int,
    @SerializedName("user")
    val user: UserModel?,
    @SerializedName("isWon")
    val isWon: Boolean
)
