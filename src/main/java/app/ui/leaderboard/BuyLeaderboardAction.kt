/*
 * Starts a purchase for the fragment's current leaderboard and streams every purchase state into
 * the view model's buyState for observers.
 */
package app.ui.leaderboard

import androidx.lifecycle.viewModelScope
import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListFragment
import kotlinx.coroutines.launch

class BuyLeaderboardAction(private val fragment: LeaderBoardListFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            // Nothing happens when there is no current leaderboard or its packageId is null;
            // onAdLoaded runs only once an ID is found.
            currentLeaderboard?.let {
                it.packageId?.toInt()?.let { packageId ->
                    onAdLoaded()
                    val model = viewModel
                    model.viewModelScope.launch {
                        // Each emitted purchase state is written into buyState.
                        model.buyRepository.buyLeaderboard(packageId).collect { state ->
                            model.buyState.value = state
                        }
                    }
                }
            }
        }
    }
}
