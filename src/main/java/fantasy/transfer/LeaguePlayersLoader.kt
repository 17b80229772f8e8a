/*
 * Requests one page of league players, filtered by team and price range, and suspends while
 * LeaguePlayersCollector stores each result.
 */
package fantasy.transfer

import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferViewModel

suspend fun FantasyTransferViewModel.loadLeaguePlayers(
    leagueId: Int,
    teamFilter: String,
    minPrice: Int,
    maxPrice: Int,
    page: Int
) {
    repository.FantasyLeaguePlayers(leagueId, teamFilter, minPrice, maxPrice, page).collect(LeaguePlayersCollector(this))
}
