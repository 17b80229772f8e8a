/*
 * Callback for a successful marathon response: it stores the unwrapped data on the fragment as
 * marathon and calls updateUi; a null value or null data leaves both unchanged.
 */
package app.marathon

import api.ApiResponseModel
import api.ApiResult
import com.lanlador.cleansheet.ui.marathon.MarathonFragment
import model.marathon.MarathonDataModel

class MarathonObserver(private val fragment: MarathonFragment) :
    (ApiResult.Success<ApiResponseModel<MarathonDataModel>>) -> Unit {

    override fun invoke(it: ApiResult.Success<ApiResponseModel<MarathonDataModel>>) {
        val response = it.value ?: return
        val result = response.data ?: return
        fragment.marathon = result
        fragment.updateUi()
    }
}
