/*
 * Fills the leagues list once a successful result with a non-null list arrives, building a
 * LeaderboardListAdapter whose click callback does nothing unless the fragment's isReady is true.
 * Clicking imageBack on a restricted league opens a purchase dialog, while an unrestricted one
 * opens its detail screen; clicking imageInfo shows an info dialog with the league's faName and
 * description. A confirmed purchase feeds its results into the view model's buyResult.
 */
package leagues

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import api.ApiResult
import app.dialog.InfoDialog
import app.ui.leaderboard.BuyLeaderboardDialog
import app.ui.leaderboard.LeaderboardListAdapter
import app.util2.widthPercent
import fantasy.season.FantasyLeague
import kotlinx.coroutines.launch

class LeaderboardListObserver(private val fragment: HomeLeaguesFragment) : (Any?) -> Unit {

    override operator fun invoke(state: Any?) {
        // The generic type is not checked at runtime; a state that is not ApiResult.Success throws
        // here.
        val result = (state as ApiResult.Success<List<FantasyLeague>?>)
        val items = result.value
        items ?: return

        val width = fragment.requireView().findViewById<RecyclerView>(R.id.recycleView)
        width.setAdapter(
            LeaderboardListAdapter(
                fragment.requireContext(), items, widthPercent(47)
            ) { view, item ->
                val width = view.getWidth()
                val height = view.getHeight()
                if (fragment.isReady) {
                    // Stored before branching so the purchase callback and LeaderboardLoadObserver
                    // can later read the clicked league.
                    fragment.selectedItem = item

                    when (view.id) {
                        R.id.imageBack -> {
                            if (item.isRestricted) {
                                val requireActivity = fragment.requireActivity()

                                BuyLeaderboardDialog(requireActivity, item, 0) {
                                    // A null selectedItem or packageId skips the purchase without
                                    // changing isReady.
                                    fragment.selectedItem?.packageId?.toInt()?.let {
                                        // Clears isReady so further list clicks are ignored while
                                        // the purchase flow runs.
                                        fragment.onAdLoaded()
                                        fragment.viewModel.viewModelScope.launch {
                                            val flow = fragment.viewModel.shopRepository.buyInAppCurrency(it)
                                            flow.collect {
                                                fragment.viewModel.buyResult.value = it
                                            }
                                        }
                                    }
                                }.show()
                            } else {
                                fragment.navigateToDetail(item)
                            }
                        }

                        R.id.imageInfo -> {
                            val requireActivity2 = fragment.requireActivity()

                            InfoDialog(
                                requireActivity2,
                                item.faName,
                                item.description,
                                1
                            ).show()
                        }
                    }
                }
            })
    }
}
