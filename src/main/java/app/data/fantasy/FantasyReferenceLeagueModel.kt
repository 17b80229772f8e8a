package app.data.fantasy

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only flag is declared nullable here.
 */
data class FantasyReferenceLeagueModel(
    @b_2("faName")
    val faName: String,
    @b_2("flag")
    val flag: String?,
    @b_2("id")
    val id: Int,
    @b_2("leagueId")
    val leagueId: Int,
    @b_2("logo")
    val logo: String,
    @b_2("name")
    val name: String
)
