/*
 * Turns a successful list result into a new LeaderboardListAdapter on the fragment's recycleView
 * and routes row clicks through AdapterClickListener.
 */
package app.ui.leaderboard

import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListFragment
import fantasy.season.FantasyLeague
import app.util2.widthPercent

class ListResultHandler(private val fragment: LeaderBoardListFragment) :
    (ApiResult.Success<ApiResponseModel<List<FantasyLeague>?>>) -> Unit {
    override fun invoke(result: ApiResult.Success<ApiResponseModel<List<FantasyLeague>?>>) {
        val list = result.value?.data
        // Null data leaves the current adapter and list on screen untouched.
        if (list != null) {
            val root = fragment.requireView()
            val recycleView = root.findViewById<RecyclerView>(R.id.recycleView)
            // A fresh adapter replaces the old one on every result; widthPercent(47) becomes the
            // card height, so each card is twice that wide.
            recycleView.adapter = LeaderboardListAdapter(
                fragment.requireContext(),
                list,
                widthPercent(47),
                onItemClick = AdapterClickListener(fragment)
            )
        }
    }
}
