/*
 * After a successful create-team result, this clears the stored result and backs out of the
 * creation screens. It then opens zalroLioFragment with the league ids and the new team's id.
 */
package app.fantasy.create

import android.os.Bundle
import api.ApiResponseModel
import api.ApiResult
import androidx.navigation.fragment.NavHostFragment
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamFragment
import model.team.CreateTeamDataModel

class ZalroLioNavigator(private val fragment: FantasyCreateTeamFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Acts on ApiResult.Success only; any other result, or null, is left alone here.
        (p1 as? ApiResult.Success<ApiResponseModel<CreateTeamDataModel>>)?.let {
            val data = it.value
            if (data != null) {
                // LiveData hands its last value to any observer that attaches later. Resetting it
                // to null means that observer gets a value this class ignores, not the old
                // success.
                fragment.viewModel.colorListLiveData.value = null
                // A non-negative teamId pops two destinations, otherwise one. For example, teamId
                // 3 pops twice, while -1 pops once.
                if(fragment.teamId >= 0) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
                else{
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
                // This navigate runs from whichever destination the navigateUp calls left current,
                // so the new screen is pushed on top of it.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.zalroLioFragment,
                    Bundle().apply {
                        putInt("FANTASY_LEAGUE_ID", fragment.fantasyLeagueId)
                        // TEAM_ID is the id of the team just made.
                        putInt("TEAM_ID", data.data.getId())
                        putInt("LEAGUE_ID", fragment.leagueId)
                    },
                    null
                )
            }
        }
    }
}
