/*
 * Receives each fixture API result from a flow and stores it in the page model's fixtureData, each
 * emission overwriting the one before.
 */
package game.page

import api.ApiResult
import app.fixture.FixtureDataModel
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class FixtureCollector(
    private val model: GamePageViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        model.fixtureData.value = value as ApiResult<FixtureDataModel?>
    }

}
