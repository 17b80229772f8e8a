/*
 * Applies a successful leaderboard page to the fragment. It fills the current user's rank and
 * score header and marks that user for highlighting in the adapter. When the page has rows, it
 * appends them to the fragment's items and tells the list about the new range.
 */
package leaderboard

import api.ApiResult
import app.leaderboard.LeaderboardDetailResponseModel
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailFragment

class RankingUpdateHandler(val fragment: LeaderBoardDetailFragment): Function1<ApiResult.Success<LeaderboardDetailResponseModel?>, Unit> {
    override fun invoke(result: ApiResult.Success<LeaderboardDetailResponseModel?>) {
        // A null value, or a null or empty data list, means no more pages; hasMore then also skips
        // the append below.
        fragment.hasMore = !result.value?.data.isNullOrEmpty()
        result.value?.let { model ->
            val rankingModel = model.userData
            // Without userData the header shows a dash for both rank and score.
            if (rankingModel == null) {
                fragment.requireView().findViewById<TextView>(R.id.textRank).text = "-"
                fragment.requireView().findViewById<TextView>(R.id.textScore).text = "-"
            } else {
                fragment.requireView().findViewById<TextView>(R.id.textRank).text = rankingModel.position.toString()
                fragment.requireView().findViewById<TextView>(R.id.textScore).text = rankingModel.userScore.toString()
                rankingModel.user?.let { user ->
                    fragment.adapter.selectedUserId = user.id
                }
            }
            if (fragment.hasMore){
                // For example, with 20 items already shown and a 20-row page, the insert is
                // reported starting at position 20 for 20 rows.
                val oldIndex = fragment.items.size
                fragment.items.addAll(model.data)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeInserted(oldIndex,model.data.size)
            }
        }
    }
}
