/*
 * Stores each combined events-and-prediction model in the page model's gameEvents, replacing the
 * previous one; it receives the already-zipped value, not raw results.
 */
package game.page

import app.fixtures.model.GameEventsDataModel
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class GameEventCollector(
    private val model: GamePageViewModel,
) : FlowCollector<GameEventsDataModel> {

    override suspend fun emit(value: GameEventsDataModel) {


        model.gameEvents.value = value

    }


}
