/*
 * Handles a successful league request by filling the fragment's recycler view with league tiles,
 * and routes tile clicks either to team creation or to the existing team's screen.
 */
package fantasy2

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import app.data.fantasy.FantasyLeagueDataModel
import com.lanlador.cleansheet.ui.fantasy.FantasyFragment
import app.util2.widthPercent

class LeaguesLoadedHandler(val fragment: FantasyFragment) :
    (ApiResult.Success<*>) -> Unit {

    override fun invoke(it: ApiResult.Success<*>) {
        // A null value leaves the screen untouched; the casts of the value and its data are
        // unchecked.
        val result = it.value as ApiResponseModel<*>?
        if (result != null) {
            // requireView throws if the fragment has no view, so this must run while the view
            // exists.
            val recyclerView =
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleView)

            // The tiles are squares of 40 % of the screen width, two to a row; the logos take a third.
            val pagerAdapter = FantasyLeaguesAdapter(
                fragment.requireContext(),
                result.data as List<FantasyLeagueDataModel>,
                { _, data ->
                    if (data.isActive) {
                        if (data.userTeam == null) {
                            // Creation is opened with TEAM_ID -1, because there is no team yet;
                            // LEAGUE_ID is added to the bundle afterwards.
                            fragment.findNavController().navigate(R.id.fantasyCreateTeamFragment,
                                bundleOf("FANTASY_LEAGUE_ID" to data.id, "TEAM_ID" to -1)
                                    .also { it.putInt("LEAGUE_ID", data.referenceLeague.id) },
                                null)
                        } else {
                            data.userTeam.id
                            data.referenceLeague.id

                            fragment.findNavController().navigate(R.id.zalroLioFragment,
                                bundleOf("FANTASY_LEAGUE_ID" to data.id, "TEAM_ID" to data.userTeam.id)
                                    .also { it.putInt("LEAGUE_ID", data.referenceLeague.id) },
                                null)
                        }
                    }
                },
                itemSize = widthPercent(40)
            )
            recyclerView.adapter = pagerAdapter
        }
    }

}
