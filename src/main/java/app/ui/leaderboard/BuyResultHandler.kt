package app.ui.leaderboard

import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.response.MessageResponseModel
import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListFragment
import kotlinx.coroutines.launch

class BuyResultHandler(private val fragment: LeaderBoardListFragment) :
    (ApiResult.Success<MessageResponseModel>) -> Unit {
    override fun invoke(result: ApiResult.Success<MessageResponseModel>) {
        // The refresh, reload, toast and navigation happen only when the response body is
        // non-null.
        result.value?.let {
            fragment.apply {
                sharedViewModel.refresh()
                val model = viewModel
                // The tab is captured before launching, so the reload uses the tab that was
                // selected at purchase time.
                val tab = selectedTab
                // Reload the list so the bought leaderboard shows as unlocked
                model.viewModelScope.launch {
                    model.listRepository.getLeaderboardList(tab).collect { state ->
                        model.listState.value = state
                    }
                }
                showToast(it.message)
                openDetail(currentLeaderboard)
                // The purchase state is cleared after openDetail; the reload launched above writes
                // the list state.
                viewModel.buyState.value = null
            }
        }
    }
}
