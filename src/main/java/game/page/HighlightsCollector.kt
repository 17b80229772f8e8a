package game.page

import api.ApiResult
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class HighlightsCollector(
    private val model: GamePageViewModel,
) : FlowCollector<ApiResult<*>> {

    /**
     * Replaces highlightsState on each emission, so only the newest result is kept.
     */
    override suspend fun emit(value: ApiResult<*>) {


        model.highlightsState.value = value



    }


}
