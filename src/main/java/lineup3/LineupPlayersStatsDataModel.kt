/*
 * Gson model pairing one team with its list of players and their statistics.
 */
package lineup3

import app.team.TeamModel
import com.google.gson.annotations.SerializedName
import player.PlayerDataModel

data class LineupPlayersStatsDataModel (
    @SerializedName("players") val players: List<PlayerDataModel>,
    @SerializedName("team") val team: TeamModel
)
