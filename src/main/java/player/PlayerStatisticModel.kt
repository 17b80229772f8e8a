package player

import app.model.league.LeagueModel
import app.team.TeamModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only league and team may be null; every statistic group must be present for the model to be
 * built.
 */
data class PlayerStatisticModel(
    @b_2("cards")
    val cards: PlayerCardsModel,
    @b_2("dribbles")
    val dribbles: PlayerDribblesModel,
    @b_2("duels")
    val duels: PlayerDuelsModel,
    @b_2("fouls")
    val fouls: PlayerFoulsModel,
    @b_2("games")
    val games: PlayerGamesModel,
    @b_2("goals")
    val goals: PlayerGoalsModel,
    @b_2("league")
    val league: LeagueModel?,
    @b_2("passes")
    val passes: PlayerPassesModel,
    @b_2("penalty")
    val penalty: PlayerPenaltyModel,
    @b_2("shots")
    val shots: PlayerShotsModel,
    @b_2("substitutes")
    val substitutes: PlayerSubstitutesModel,
    @b_2("tackles")
    val tackles: PlayerTacklesModel,
    @b_2("team")
    val team: TeamModel?
)
