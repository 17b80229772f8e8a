/*
 * Fetches a leaderboard page through the view model's repository inside callApi and posts each
 * collected value to rankingLiveData, suspending until the collection ends.
 */
package ranking

import api.callApi
import app.repository.FantasyLeaderboardContinuation
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.ranking.FantasyRankingViewModel

suspend fun RankingFetchCoroutine(
    viewModel: FantasyRankingViewModel,
    leagueId: Int,
    seasonId: Int,
    roundId: Int,
    teamId: Int,
    pageSize: Int,
) {
    callApi {
        viewModel.repository.FantasyLeaderboardContinuation(leagueId, seasonId, roundId, teamId, pageSize)
    }
        .collect {
            viewModel.rankingLiveData.postValue(it)
        }
}
