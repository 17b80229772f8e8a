/*
 * Carries a season number and whether it is the current one; it is Serializable so a FantasyLeague
 * holding it can be serialized.
 */
package fantasy.season

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeaderboardSeason(
    @SerializedName("isCurrentSeason")
    val isCurrentSeason: Boolean,
    @SerializedName("season")
    val season: Int,
) : Serializable {
    override fun toString(): String {
        return "LeaderboardListSeasonModel(isCurrentSeason=$isCurrentSeason, season=$season)"
    }
}
