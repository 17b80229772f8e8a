/*
 * Stores each head-to-head statistics result emitted by its flow in the page model's statistics,
 * each one replacing the previous value.
 */
package game.page

import api.ApiResult
import app.fixture.model.FixtureStatisticsResponseModel
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class GameStatisticsCollector(
    private val model: GamePageViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {


        model.statistics.value = value as ApiResult<FixtureStatisticsResponseModel?>


    }


}
