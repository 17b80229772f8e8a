/*
 * Gson-mapped container for a match's lineups: home and away team data, plus a nullable gameLineup
 * list of player entries.
 */
package lineup2

import com.google.gson.annotations.SerializedName

data class AllLineupModel(
    @SerializedName("homeLineup")
    var homeLineup: LineupDataModel? = null,

    @SerializedName("awayLineup")
    var awayLineup: LineupDataModel? = null,

    @SerializedName("gameLineup")
    var gameLineup: List<LineupStartXIModel?>? = null
)
