/*
 * Gson-mapped knockout competition: its ties, round names, an optional third-place tie and winner,
 * flags for tables, group stage and knockout, and standing colour bands. Every parameter has a
 * default, so Kotlin generates a no-arg constructor and fields absent from the JSON keep those
 * defaults.
 */
package app.knockout.model

import app.team.TeamModel
import com.google.gson.annotations.SerializedName

data class KnockoutModel(
    @SerializedName("knockout")
    var knockout: List<KnockoutFixturesModel> = listOf(),
    @SerializedName("leagueId")
    private var leagueId: Int = 0,
    @SerializedName("season")
    private var season: String = "",
    @SerializedName("rounds")
    var rounds: List<String> = listOf(),
    @SerializedName("third_place")
    var third_place: KnockoutFixturesModel? = null,
    @SerializedName("trophy")
    private var trophy: String? = null,
    @SerializedName("winner")
    var winner: TeamModel? = null,
    @SerializedName("showInTables")
    var showInTables: Boolean = false,
    @SerializedName("hasGroupStage")
    var hasGroupStage: Boolean = false,
    @SerializedName("hasKnockout")
    var hasKnockout: Boolean = false,
    @SerializedName("standingConfig")
    var standingConfig: List<StandingConfigModel>? = null,
)
