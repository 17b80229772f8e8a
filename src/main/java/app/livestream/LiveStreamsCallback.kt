/*
 * Handles a successful live-stream result for LiveStreamFragment. A non-null value's data becomes
 * the fragment's matches and the screen is redrawn; a null value changes nothing.
 */
package app.livestream

import app.livestream.LiveStreamDataModel
import api.ApiResponseModel
import api.ApiResult

class LiveStreamsCallback(private val ourFragment: LiveStreamFragment) :
    Function1<ApiResult.Success<ApiResponseModel<List<LiveStreamDataModel>>>, Unit> {

    override fun invoke(result: ApiResult.Success<ApiResponseModel<List<LiveStreamDataModel>>>) {
        result.value?.let { response ->
            ourFragment.apply {
                // A null data field sets matches to null, so the renderMatches call that follows
                // draws nothing.
                matches = response.data
                renderMatches()
            }
        }
    }
}
