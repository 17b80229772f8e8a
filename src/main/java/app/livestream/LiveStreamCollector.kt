package app.livestream

import api.ApiResponseModel
import api.ApiResult
import app.livestream.LiveStreamDataModel
import com.lanlador.cleansheet.ui.live.tabs.live_stream.LiveStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class LiveStreamCollector(private val ourViewModel: LiveStreamViewModel) :
    FlowCollector<ApiResult<ApiResponseModel<List<LiveStreamDataModel>>>> {
    override suspend fun emit(value: ApiResult<ApiResponseModel<List<LiveStreamDataModel>>>) {
        // Publishes every result, success or not; posted, as the collection may run off the main thread.
        ourViewModel.liveStream.postValue(value)
    }
}
