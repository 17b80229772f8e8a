/*
 * Casts each value emitted by the deadline flow to ApiResult and posts it to the view model's
 * eventLiveData, which accepts posts from background threads.
 */
package fantasy.lineup

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupViewModel
import kotlinx.coroutines.flow.FlowCollector

class DeadlineCollector(
    private val viewModel: FantasyLineupViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // получаем ответ deadline
        val result =
            value as ApiResult<*>

        // отправляем deadline result наружу
        viewModel.eventLiveData
            .postValue(result)
    }
}
