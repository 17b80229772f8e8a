package app.standings

import com.google.gson.annotations.SerializedName as b_2

/**
 * League and season header; each entry in standings carries its own rank and team.
 */
data class StandingDataModel(
    @b_2("country")
    val country: String,
    @b_2("flag")
    val flag: String,
    @b_2("leagueId")
    val leagueId: Int,
    @b_2("logo")
    val logo: String,
    @b_2("name")
    val name: String,
    @b_2("season")
    val season: Int,
    @b_2("standings")
    val standings: List<StandingModel>,
)
