/*
 * Runs one leaderboard request for a period, page and page size through callApi and sends every
 * result to the view model; invoke suspends until that flow completes.
 */
package app.marathon.leaderboard

import api.callApi
import app.repository.LeaderboardCoroutine
import com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderBoardViewModel

class RankingCoroutine (
    private  val viewModel: MarathonLeaderBoardViewModel,
     private val period :Int, private val page:Int, private val pageSize :Int,
) {
    suspend fun invoke(){
        callApi { app.repository.LeaderboardCoroutine(viewModel.repository, period, page, pageSize).invoke() }.collect(RankingCollector(viewModel))
    }
}
