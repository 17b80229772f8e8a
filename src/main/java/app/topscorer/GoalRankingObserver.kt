/*
 * Fills the top scorer screen from a successful player list. The first player goes into a separate
 * highlighted block, and the rest go to a TopScorerAdapter in the recycler view. An empty list
 * shows the empty image and message instead. Goals and penalties count only statistics whose
 * league id equals the fragment's leagueId.
 */
package app.topscorer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import api.ApiResult
import app.ui.listeners.ActionClickListener
import com.foothub.android.R
import player.PlayerDataModel
import app.util2.setVisible

class GoalRankingObserver(
    private val fragment: TopScorerFragment
) : (ApiResult.Success<ApiResponseModel<List<PlayerDataModel>>>) -> Unit {

    override fun invoke(it: ApiResult.Success<ApiResponseModel<List<PlayerDataModel>>>) {
        val response = it.value ?: return
        val result = response.data ?: return
        // The ranking layout is visible only when there are players, and the empty image and text
        // only when there are none.
        val isEmpty = result.isEmpty()
        fragment.requireView().findViewById<ConstraintLayout>(R.id.layoutGoalRanking).setVisible(!isEmpty)
        fragment.requireView().findViewById<ImageView>(R.id.imageEmpty).setVisible(isEmpty)
        fragment.requireView().findViewById<TextView>(R.id.textMatchIsEmpty).setVisible(isEmpty)

        if (result.isNotEmpty()) {
            // subList(1, size) leaves out the leader, so a one-player list gives the adapter an
            // empty list; the adapter numbers its rows from 2 to match.
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = TopScorerAdapter(
                fragment.requireContext(), fragment.leagueId, result.subList(1, result.size), PlayerSelectedHandler(fragment)
            )

            result[0].apply {
                fragment.requireView().findViewById<TextView>(R.id.textPlayerName).text =
                    player.getName()
                fragment.loadImageUrl(
                    fragment.requireView().findViewById(R.id.imagePlayer),
                    player.photo, R.drawable.ic_default_avatar
                )
                if (statistics.isNotEmpty()) {
                    fragment.requireView().findViewById<TextView>(R.id.textTeamName).text =
                        statistics[0].team?.getDisplayName(true)
                    statistics[0].team?.loadLogo(fragment.requireView().findViewById(R.id.imageTeamLogo))
                }
                // Example: with leagueId 39 and statistics for leagues 39, 39 and 140 holding 5, 3
                // and 2 goals, this shows 8.
                fragment.requireView().findViewById<TextView>(R.id.textGoal).text =
                    statistics.filter { it.league?.id == fragment.leagueId }.sumOf { it.goals.total }.toString()
                fragment.requireView().findViewById<TextView>(R.id.textPenalty).text =
                    statistics.filter { it.league?.id == fragment.leagueId }.sumOf { it.penalty.scored }.toString()

                fragment.requireView().findViewById<View>(R.id.viewTopScorer)
                    .setOnClickListener(ActionClickListener(fragment, this))
            }

            // The tutorial is shown only when at least one player came back.
            fragment.showTutorial()
        }
    }
}
