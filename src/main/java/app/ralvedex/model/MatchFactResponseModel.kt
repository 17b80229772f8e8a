/*
 * Gson model pairing a team with its list of match statistics.
 */
package app.ralvedex.model

import app.team.TeamModel
import com.google.gson.annotations.SerializedName

data class MatchFactResponseModel(

    @SerializedName("statistics")
    val statistics: List<MatchFactStatisticModel>,

    @SerializedName("team")
    val team: TeamModel
)
