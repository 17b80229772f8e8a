/*
 * Applies a successful predictions page to PredictFragment: it updates hasMore, clears loading
 * through onPrepare, appends new rows and shows the empty-list message when nothing has loaded.
 * The page is read from the constructor's result, not from the invoke argument.
 */
package profile.predict

import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import app.prediction.PredictionsDataModel

class PredictResultObserver(
    private val fragment: PredictFragment,
    private val result: ApiResult<ApiResponseModel<List<PredictionsDataModel?>>>,
) : (ApiResult.Success<ApiResponseModel<List<PredictionsDataModel?>>>) -> Unit {

    override fun invoke(it: ApiResult.Success<ApiResponseModel<List<PredictionsDataModel?>>>) {
        // hasMore is false for a null body; otherwise it becomes whether the page has rows, so an
        // empty page stops further loading.
        fragment.hasMore = result.value != null
        fragment.onPrepare()
        result.value?.apply {
            fragment.hasMore = data.isNotEmpty()
            // A page whose rows are all already present is not added again; insertion starts at
            // the old size, so 20 rows plus 20 new ones notifies positions 20 to 39.
            if (fragment.hasMore && !fragment.predictions.containsAll(data)) {
                val size = fragment.predictions.size
                fragment.predictions.addAll(data)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeInserted(
                    size,
                    data.size
                )
            }
            if (fragment.predictions.isEmpty())
                PredictFragment.showError(fragment, fragment.getString(R.string.emptyPredict))
        }
    }

}
