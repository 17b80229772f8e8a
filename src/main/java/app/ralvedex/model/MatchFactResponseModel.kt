package app.ralvedex.model

import app.team.TeamModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * One team's statistics, mapped from the annotated JSON names.
 */
data class MatchFactResponseModel(

    @b_2("statistics")
    val statistics: List<MatchFactStatisticModel>,

    @b_2("team")
    val team: TeamModel
)
