/*
 * Takes a successful API result and reads its value as a highlights response. It stores the
 * response's data in the fragment and redraws it; a null value changes nothing.
 */
package app.highlights2

import api.ApiResponseModel
import api.ApiResult
import app.highlights.HighlightsDataModel

class HighlightsUpdateHandler(private val fragment: HighlightsFragment) : (ApiResult.Success<*>) -> Unit {
    override fun invoke(result: ApiResult.Success<*>) {
        val response = result.value as ApiResponseModel<List<HighlightsDataModel>>?
        response?.let {
            fragment.models = it.data
            fragment.bindHighlights()
        }
    }
}
