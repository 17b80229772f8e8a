/*
 * For a success result with a value, stores it as the fragment's FantasySquadResponseModel team
 * detail, then calls bindTeamInfo.
 */
package zalrolio

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioFragment
import fantasy.model.FantasySquadResponseModel

class LineupObserver(private val fragment: ZalroLioFragment) :
    (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        (result as ApiResult.Success<*>).value?.let {
            fragment.teamDetail = it as FantasySquadResponseModel
            fragment.bindTeamInfo()
        }
    }
}
