/*
 * Holds one user's wild-card ranking row as Gson reads it, with value equality over all seven
 * fields. leagueId and season have no getter and are only read by equals, hashCode and toString.
 */
package wildcard

import com.google.gson.annotations.SerializedName
import model.UserModel

class WildCardRankingDataModel {
    @SerializedName("totalPredictions")
    private var totalPredictions: Int? = null

    /**
     * A missing count reads as 0.
     */
    fun getTotalPredictions() = totalPredictions ?: 0

    @SerializedName("leagueId")
    private var leagueId = 0

    @SerializedName("position")
    private var position = 0

    fun getPosition() = position

    @SerializedName("successPredictions")
    private var successPredictions: Int? = null

    /**
     * Unlike getTotalPredictions, this returns null as it is.
     */
    fun getSuccessPredictions() = successPredictions

    @SerializedName("season")
    private var season = 0

    @SerializedName("userScore")
    private var userScore = 0

    fun getUserScore() = userScore

    @SerializedName("user")
    private var user: UserModel? = null

    fun getUser() = user

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WildCardRankingDataModel) return false
        if (totalPredictions != other.totalPredictions) return false
        if (leagueId != other.leagueId) return false
        if (position != other.position) return false
        if (successPredictions != other.successPredictions) return false
        if (season != other.season) return false
        if (userScore != other.userScore) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode(): Int {
        // Null Int fields and a null user each add 0, so a row with every field 0 or null hashes
        // to 0.
        var result = totalPredictions?.hashCode() ?: 0
        result = result * 31 + leagueId
        result = result * 31 + position
        result = result * 31 + (successPredictions?.hashCode() ?: 0)
        result = result * 31 + season
        result = result * 31 + userScore
        // In Kotlin, hashCode on a nullable reference gives 0 for null, so no guard is needed
        // here.
        result = result * 31 + user.hashCode()
        return result
    }

    override fun toString(): String {
        return "WildCardRankingDataModel(totalPredictions=$totalPredictions, leagueId=$leagueId, " +
                "position=$position, successPredictions=$successPredictions, season=$season, " +
                "userScore=$userScore, user=$user)"
    }

}
