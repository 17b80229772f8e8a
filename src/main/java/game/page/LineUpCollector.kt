/*
 * Stores each lineup result emitted to it in the page model's lineUp, replacing the previous
 * value.
 */
package game.page

import api.ApiResult
import lineup2.AllLineupModel
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class LineUpCollector(
    private val model: GamePageViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {

        model.lineUp.value = value as ApiResult<AllLineupModel?>
    }


}
