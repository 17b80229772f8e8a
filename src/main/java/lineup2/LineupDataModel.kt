/*
 * Gson-mapped lineup of one team: its coach, formation text, starting eleven and substitutes as
 * wrapped player entries, and the team record.
 */
package lineup2

import app.team.CoachModel
import app.team.TeamModel
import com.google.gson.annotations.SerializedName

data class LineupDataModel(
    @SerializedName("coach")
    val coach: CoachModel,
    @SerializedName("formation")
    val formation: String,
    @SerializedName("startXI")
    val startXI: List<LineupStartXIModel>,
    @SerializedName("substitutes")
    val substitutes: List<LineupStartXIModel>,
    @SerializedName("team")
    val team: TeamModel
)
