package model.fantasy

import app.fantasy.model2.FantasyMyTeamLogoDataModel
import fantasy.myteam.color.FantasyMyTeamColorDataModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * fantasyLeague is typed Any, so callers must cast before reading it.
 */
data class FantasyUserTeamModel(
@b_2("color") val color: FantasyMyTeamColorDataModel?,
@b_2("fantasyLeague") val fantasyLeague: Any,
@b_2("id") val id: Int,
@b_2("logo") val logo: FantasyMyTeamLogoDataModel? ,
@b_2("name") val name: String,
)
