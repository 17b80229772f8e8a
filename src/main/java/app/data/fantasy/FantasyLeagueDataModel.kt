package app.data.fantasy

import model.fantasy.FantasyUserTeamModel
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key names the payload field. Only image, userTeam and score are declared nullable.
 */
data class FantasyLeagueDataModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("faName")
    val faName: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("referenceLeague")
    val referenceLeague: FantasyReferenceLeagueModel,
    @SerializedName("userTeam")
    val userTeam: FantasyUserTeamModel?,
    @SerializedName("score")
    val score: Int?,
    @SerializedName("isActive")
    val isActive: Boolean,
)
