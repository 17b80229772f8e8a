package app.data.fantasy

import model.fantasy.FantasyUserTeamModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Each b_2 key names the payload field. Only image, userTeam and score are declared nullable.
 */
data class FantasyLeagueDataModel(
    @b_2("description")
    val description: String,
    @b_2("faName")
    val faName: String,
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String,
    @b_2("image")
    val image: String?,
    @b_2("referenceLeague")
    val referenceLeague: FantasyReferenceLeagueModel,
    @b_2("userTeam")
    val userTeam: FantasyUserTeamModel?,
    @b_2("score")
    val score: Int?,
    @b_2("isActive")
    val isActive: Boolean,
)
