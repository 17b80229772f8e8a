/*
 * Expects a Success result, stores its event list on the fragment and redraws it; a null value
 * changes nothing.
 */
package app.sport

import api.ApiResponseModel
import api.ApiResult
import torteza.SportEventData

class TorteZaLoadedLambda(private val fragment: TorteZaFragment) : Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        val value = (result as ApiResult.Success<*>).value
        (value as ApiResponseModel<List<SportEventData>>?)?.let { response ->
            fragment.models = response.data
            fragment.showEvents()
        }
    }

}
