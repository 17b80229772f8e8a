package app.ui.leaderboard

import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListViewModel

/**
 * Loads the monthly (2) or seasonal (1) leaderboards into listState, which the list screen
 * observes. Collected on the main thread (viewModelScope).
 */
suspend fun LoadLeaderboardCoroutine(viewModel: LeaderBoardListViewModel, seasonal: Int) {
    viewModel.listRepository.getLeaderboardList(seasonal).collect { viewModel.listState.value = it }
}
