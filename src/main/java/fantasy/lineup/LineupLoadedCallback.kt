/*
 * Stores a successful squad result on the fragment as lineupInfo and then calls populateLineup. A
 * null value skips both steps.
 */
package fantasy.lineup

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupFragment
import fantasy.model.FantasySquadResponseModel

class LineupLoadedCallback(private val fragment: FantasyLineupFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        (result as ApiResult.Success<FantasySquadResponseModel>).value?.let {
            fragment.lineupInfo = it
            fragment.populateLineup()
        }
    }
}
