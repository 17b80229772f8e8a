package standing

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiResponseModel
import api.ApiResult
import api.handleResult
import app.standings.StandingDataModel

/**
 * StandingFragment's two callbacks: kind 0 reloads on a pull to refresh, kind 1 hands each
 * standings result to StandingsResultHandler.
 */
class StandingCallback(
    private val fragment: StandingFragment,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener, Observer<Any> {

    override fun onRefresh() {
        fragment.loadStandings()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (kind != 1) return
        (value as? ApiResult<ApiResponseModel<StandingDataModel>?>)?.let {
            fragment.handleResult(it, StandingsResultHandler(fragment))
        }
    }
}
