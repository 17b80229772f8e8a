/*
 * Handles a successful standings response by first stopping the swipe-refresh spinner. Then, only
 * when the response contains a standings list, it posts a DispatchRunnable carrying that list to
 * the table's RecyclerView.
 */
package standing

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import app.dispatch2.DispatchRunnable
import app.standings.StandingDataModel

class StandingsResultHandler(
    @JvmField val receiver: StandingFragment
) : (ApiResult.Success<ApiResponseModel<StandingDataModel>?>) -> Unit {
    override fun invoke(
        p1: ApiResult.Success<ApiResponseModel<StandingDataModel>?>
    ) {
        // The spinner is cleared before the null checks, so it stops even when the response has no
        // data.
        receiver.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
            false
        // A null value, data or standings skips the update and leaves the current table unchanged.
        p1.value?.data?.standings?.let {
            // post queues the runnable on the view's message queue, so it runs later rather than
            // inside this call.
            receiver.requireView().findViewById<RecyclerView>(R.id.recycleView)
                .post(DispatchRunnable(receiver, it))
        }
    }
}
