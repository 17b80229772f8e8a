/*
 * Gson-mapped squad data: identity, name, colour, logo, league and the squad's players. players
 * and squadList are var, so holders can replace these lists after parsing; players may be null.
 */
package fantasy.model

import app.data.fantasy.FantasyLeagueDataModel
import app.fantasy.model2.FantasyMyTeamLogoDataModel
import app.fantasy2.FantasyPlayer
import com.google.gson.annotations.SerializedName
import fantasy.myteam.color.FantasyMyTeamColorDataModel

data class FantasySquadDataModel(
    @SerializedName("color") val color: FantasyMyTeamColorDataModel?,
    @SerializedName("fantasyLeague") val fantasyLeague: FantasyLeagueDataModel?,
    @SerializedName("id") val id: Int,
    @SerializedName("logo") val logo: FantasyMyTeamLogoDataModel?,
    @SerializedName("name") val name: String,
    @SerializedName("players") var players: List<FantasyPlayer>?,
    @SerializedName("squadList") var squadList: List<Any>
)
