/*
 * Fetches one fixture by the request's fixtureId through callApi and feeds every emitted result
 * into FixtureCollector, so fixtureData follows the call.
 */
package game.page

import api.callApi
import app.fixture.FixtureDataModel
import app.repository.FixtureByIdCoroutine
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel

class FixtureLoader(
    private val model: GamePageViewModel,
    private val request: FixtureDataModel,
) {

    /**
     * Returns only after the result flow completes.
     */
    suspend  fun load() {

        callApi({ FixtureByIdCoroutine(
            model.fixtureRepository,
            request.fixtureId,

        )() }).collect(
            FixtureCollector(
                model,

            )
        )


    }
}
