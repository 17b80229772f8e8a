/*
 * Writes each emitted result into the value held inside ralveDexState, leaving the outer holder
 * itself unchanged.
 */
package game.page

import api.ApiResult
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class RalveDexCollector(
    private val model: GamePageViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {


        model.ralveDexState.value.value = value

    }


}
