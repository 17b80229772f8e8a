/*
 * Holds one player's statistics for a single entry, deserialized by Gson with each property bound
 * to the JSON key in its SerializedName annotation.
 */
package player

import app.model.league.LeagueModel
import app.team.TeamModel
import com.google.gson.annotations.SerializedName

/**
 * League and team are declared nullable, so they may be null after parsing; all the grouped
 * statistic models are declared non-null.
 */
data class PlayerStatisticModel(
    @SerializedName("cards")
    val cards: PlayerCardsModel,
    @SerializedName("dribbles")
    val dribbles: PlayerDribblesModel,
    @SerializedName("duels")
    val duels: PlayerDuelsModel,
    @SerializedName("fouls")
    val fouls: PlayerFoulsModel,
    @SerializedName("games")
    val games: PlayerGamesModel,
    @SerializedName("goals")
    val goals: PlayerGoalsModel,
    @SerializedName("league")
    val league: LeagueModel?,
    @SerializedName("passes")
    val passes: PlayerPassesModel,
    @SerializedName("penalty")
    val penalty: PlayerPenaltyModel,
    @SerializedName("shots")
    val shots: PlayerShotsModel,
    @SerializedName("substitutes")
    val substitutes: PlayerSubstitutesModel,
    @SerializedName("tackles")
    val tackles: PlayerTacklesModel,
    @SerializedName("team")
    val team: TeamModel?
)
