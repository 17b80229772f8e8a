package app.ui.bribetix

import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import api.ApiResult
import app.dispatch2.DispatchRunnable
import com.foothub.android.R

class RewardResultHandler(private val fragment: BribeTixFragment) : Function1<ApiResult.Success<*>, Unit> {
    override fun invoke(resource: ApiResult.Success<*>) {
        // A null value makes this a no-op; posting defers DispatchRunnable to the main thread
        // queue, after pending layout.
        val compose = resource.value as ApiResponseModel<*>?;
        compose?.also {
            // The list is there: its rewards take taps again (the ads state may have put the overlay up).
            fragment.onPrepare()
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).post(
                DispatchRunnable(fragment, it))
        }
    }
}
