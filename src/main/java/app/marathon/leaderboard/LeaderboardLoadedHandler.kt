/*
 * Applies a successful leaderboard page to the fragment: fills the user's rank and correct count,
 * or dashes when absent, sets the reward text, passes the user's id to the adapter for
 * highlighting, and appends the page's entries. canLoadMore follows whether the page had entries,
 * so an empty page stops paging.
 */
package app.marathon.leaderboard

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderboardFragment
import marathon.leaderboard.MarathonLeaderboardResponseModel

class LeaderboardLoadedHandler(
    private val fragment: MarathonLeaderboardFragment
) : (ApiResult.Success<*>) -> Unit {
    override fun invoke(result: ApiResult.Success<*>) {
        val response = result.value as MarathonLeaderboardResponseModel?
        fragment.canLoadMore = response?.data.isNullOrEmpty().not()

        val data = result.value as MarathonLeaderboardResponseModel? ?: return

        val userData = data.userData

        if (userData == null) {
            fragment.requireView().findViewById<TextView>(R.id.textRank).text =
                "-"
            fragment.requireView().findViewById<TextView>(R.id.textCorrect).text =
                "-"
        } else {
            fragment.requireView().findViewById<TextView>(R.id.textCorrect).text =
                userData.correctAnswers.toString()
            fragment.requireView().findViewById<TextView>(R.id.textRank).text =
                userData.position.toString()
            // Set before new rows are inserted, so they bind with the right highlight.
            userData.user?.id?.let {id->
                fragment.adapter.currentUserId=id
            }


        }


        fragment.requireView().findViewById<TextView>(R.id.textReward).apply {
            // winnerPrice is cut to a whole number before the currency label is appended.
            text = "${data.winnerPrice.toInt()} ${fragment.getString(R.string.toman)}"
        }


        if (fragment.canLoadMore) {
            // Captured before addAll: 20 existing plus 10 new notifies positions 20 to 29.
            val currentSize = fragment.items.size
            fragment.items.addAll(data.data)

            fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter
                ?.notifyItemRangeInserted(currentSize, data.data.size)
        }
    }
}
