/*
 * Stores each live-stream result, a list of LiveStreamDataModel inside an ApiResponseModel, in the
 * page model's formLiveData, overwriting the previous value.
 */
package game.page

import api.ApiResponseModel
import api.ApiResult
import app.livestream.LiveStreamDataModel
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class LiveStreamCollector(
    private val model: GamePageViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {

        model.formLiveData.value = value as ApiResult<ApiResponseModel<List<LiveStreamDataModel>>>

    }


}
