/*
 * Gson model of a user's fantasy team. color and logo may be null, and fantasyLeague, typed Any,
 * receives whatever generic structure Gson builds for that JSON value.
 */
package model.fantasy

import app.fantasy.model2.FantasyMyTeamLogoDataModel
import fantasy.myteam.color.FantasyMyTeamColorDataModel
import com.google.gson.annotations.SerializedName

data class FantasyUserTeamModel(
@SerializedName("color") val color: FantasyMyTeamColorDataModel?,
@SerializedName("fantasyLeague") val fantasyLeague: Any,
@SerializedName("id") val id: Int,
@SerializedName("logo") val logo: FantasyMyTeamLogoDataModel? ,
@SerializedName("name") val name: String,
)
