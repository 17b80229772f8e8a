/*
 * Posts each result emitted while sending a lineup to lineupLiveData; the cast checks only
 * ApiResult, since its type argument is erased.
 */
package fantasy.lineup

import api.ApiResult
import app.response.MessageResponseModel
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupViewModel
import kotlinx.coroutines.flow.FlowCollector

class SetLineupCollector(
    private val viewModel: FantasyLineupViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        viewModel.lineupLiveData
            .postValue(value as ApiResult<MessageResponseModel>)
    }
}
