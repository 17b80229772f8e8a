/*
 * Serializable Gson model for one group: its name under group and its teams under teams.
 */
package app.groupstage

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.team.TeamModel

data class GroupListDataModel(
    @SerializedName("group")
    val group: String,
    @SerializedName("teams")
    val teams: List<TeamModel>
) : Serializable
