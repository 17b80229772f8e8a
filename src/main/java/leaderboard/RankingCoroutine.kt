/*
 * Fetches one page of leaderboard detail for a category and sub flag, collecting results through
 * RankingCollector.
 */
package leaderboard

import com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailViewModel

suspend fun LeaderBoardDetailViewModel.getRanking(categoryId:Int?, isSub:Int, page: Int){
    repository.getLeaderboardDetail(categoryId, isSub, page).collect(RankingCollector(this))
}
