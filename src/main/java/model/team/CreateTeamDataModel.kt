/*
 * Maps a team record from JSON through Gson. All five fields are private, so only id is readable
 * outside, while the data class still compares, hashes and copies using all of them.
 */
package model.team

import app.data.fantasy.FantasyLeagueDataModel
import app.fantasy.model2.FantasyMyTeamLogoDataModel
import com.google.gson.annotations.SerializedName
import fantasy.myteam.color.FantasyMyTeamColorDataModel

data class CreateTeamDataModel(
    @SerializedName("color")
    private val color: FantasyMyTeamColorDataModel,
    @SerializedName("fantasyLeague")
    private val fantasyLeague: FantasyLeagueDataModel,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("logo")
    private val logo: FantasyMyTeamLogoDataModel,
    @SerializedName("name")
    private val name: String
) {
    fun getId() = id
}
