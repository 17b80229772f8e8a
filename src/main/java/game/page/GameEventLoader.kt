/*
 * Loads a fixture's events and its prediction stats as two callApi flows keyed by the same
 * fixtureId, and merges them pairwise through GameEventZipper before GameEventCollector.
 */
package game.page

import api.callApi
import app.fixture.FixtureDataModel
import app.repository.FixtureEventsCall
import app.repository.PredictionStatsLoader
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.zip

class GameEventLoader(
    private val model: GamePageViewModel,
    private val request: FixtureDataModel,
) {


    suspend  fun load() {

        val eventCall = callApi({ FixtureEventsCall(
            model.fixtureRepository,
            request.fixtureId,

        )() })

         val apiPrediction = callApi({ PredictionStatsLoader(
            model.predictionRepository,

            request.fixtureId,

        )() })


        // Pairs each events result with the matching prediction result
        val zipper = GameEventZipper()
        // zip needs one value from each flow before it emits, so gameEvents changes only when both
        // have produced a result, and collection stops once either flow ends.
        eventCall.zip(apiPrediction) { one, two ->
            zipper(one, two)
        }.collect(
            GameEventCollector(
                model,

            )
        )


    }
}
