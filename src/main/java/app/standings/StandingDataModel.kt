/*
 * Gson-mapped league standings payload: the league's country, flag, logo, name, id and season,
 * plus a list of StandingModel rows.
 */
package app.standings

import com.google.gson.annotations.SerializedName

data class StandingDataModel(
    @SerializedName("country")
    val country: String,
    @SerializedName("flag")
    val flag: String,
    @SerializedName("leagueId")
    val leagueId: Int,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("season")
    val season: Int,
    @SerializedName("standings")
    val standings: List<StandingModel>,
)
