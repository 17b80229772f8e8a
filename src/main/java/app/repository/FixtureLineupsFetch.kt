/*
 * Fetches a fixture's lineups and per-player statistics, copies each player's statistics onto the
 * matching starting and substitute entries, then sorts them into home and away lineups by team id.
 * It also builds a combined starting row list. Loading is emitted first, then a Success with the
 * assembled model. A failed statistics call is tolerated. Any other exception is mapped by the
 * repository's error handler and emitted as an Error.
 */
package app.repository

import api.ApiResult
import app.fixture.FixtureDataModel
import kotlinx.coroutines.flow.FlowCollector
import lineup2.AllLineupModel
import lineup3.LineupPlayersStatsDataModel
import sorting.LineupSorting

suspend fun FlowCollector<ApiResult<AllLineupModel>>.fetchFixtureLineups(
    repository: FixtureRepository,
    teamFilter: FixtureDataModel
) {
    emit(ApiResult.Loading())
    try {
        val lineups = repository.apiService.getLineups(teamFilter.fixtureId).data.orEmpty()

        // If the statistics call throws, this stays empty, so the matching loop below skips every
        // team and lineups are returned without events.
        var lineupStats: List<LineupPlayersStatsDataModel> = emptyList()
        try {
            lineupStats = repository.apiService.getStatistics(teamFilter.fixtureId)
        } catch (e: Exception) {
            e.toString()
        }

        lineups.forEach { teamLineup ->
            val stat = lineupStats.find { it.team.id == teamLineup.team.id } ?: return@forEach
            val matchedPlayers = stat.players ?: return@forEach
            teamLineup.startXI.forEach { lineupPlayer ->
                val m = matchedPlayers.find { it.player.playerId == lineupPlayer.player.id }
                m?.statistics?.let {
                    lineupPlayer.player.events = it
                }
            }
            teamLineup.substitutes.forEach { sub ->
                val m = matchedPlayers.find { it.player.playerId == sub.player.id }
                m?.statistics?.let {
                    sub.player.events = it
                }
            }
        }

        val lineupData = AllLineupModel()
        lineups.forEach {
            // A lineup whose team id matches neither the home nor the away team is dropped, and if
            // teams is null neither slot is filled.
            if (teamFilter.teams?.home?.id == it.team.id) {
                lineupData.homeLineup = it
            } else if (teamFilter.teams?.away?.id == it.team.id) {
                lineupData.awayLineup = it
            }
        }

        val homeRow = lineupData.homeLineup?.startXI?.sortedWith(LineupSorting.playerOrder)
        val row1 = homeRow?.reversed()
        val row2 = lineupData.awayLineup?.startXI?.sortedWith(LineupSorting.playerOrder)
        // Both rows must exist; for two 11-player sides the list holds 23 entries with the null
        // gap at index 11, and otherwise gameLineup keeps its default.
        if (row1 != null && row2 != null) {
            // Home row, a null gap, then the away row
            lineupData.gameLineup = row1 + null + row2
        }

        emit(ApiResult.Success(lineupData))
    } catch (ex: Exception) {
        val err = repository.errorHandler.map(ex)
        emit(ApiResult.Error(err.message))
    }
}
