/*
 * Gson model for a reference league; each SerializedName key gives the JSON field, and flag is its
 * only nullable property.
 */
package app.data.fantasy

import com.google.gson.annotations.SerializedName

data class FantasyReferenceLeagueModel(
    @SerializedName("faName")
    val faName: String,
    @SerializedName("flag")
    val flag: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("leagueId")
    val leagueId: Int,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("name")
    val name: String
)
