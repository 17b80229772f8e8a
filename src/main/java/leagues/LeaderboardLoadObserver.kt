/*
 * After a successful purchase response, refreshes the shared view model, reloads the leaderboard
 * into leaguesInfo, toasts the response message, opens the detail screen of selectedItem and
 * finally resets buyResult to null; a null response value does nothing.
 */
package leagues

import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.response.MessageResponseModel
import kotlinx.coroutines.launch

class LeaderboardLoadObserver(private val fragment: HomeLeaguesFragment) : (Any?) -> Unit {

    override operator fun invoke(state: Any?) {
        val result = (state as ApiResult.Success<MessageResponseModel?>)
        val response = result.value
        response ?: return

        fragment.sharedViewModel.refresh()
        fragment.viewModel.viewModelScope.launch {
            val flow = fragment.viewModel.repository.getLeaderboardList()
            flow.collect {
                fragment.viewModel.leaguesInfo.value = it
            }
        }

        fragment.showToast(response.message)
        fragment.navigateToDetail(fragment.selectedItem)
        fragment.viewModel.buyResult.value = null
    }
}
