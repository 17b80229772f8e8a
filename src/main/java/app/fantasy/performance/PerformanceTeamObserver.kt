/*
 * Callback for a successful performance result: it stores the response on the fragment as lineup
 * and then calls bindLineup, so binding reads the new value; a null value changes nothing.
 */
package app.fantasy.performance

import api.ApiResult
import app.fantasy.FantasyPerformanceResponseModel
import com.lanlador.cleansheet.ui.fantasy.profile.performance.FantasyPerformanceFragment

class PerformanceTeamObserver(
    private val fragment: FantasyPerformanceFragment
) : (ApiResult.Success<FantasyPerformanceResponseModel>) -> Unit {

    override fun invoke(it: ApiResult.Success<FantasyPerformanceResponseModel>) {
        val response = it.value ?: return
        with(fragment) {
            lineup = response
            bindLineup()
        }
    }
}
