/*
 * Requests live stream data for the request's fixtureId from the stream repository through callApi
 * and hands every emitted result to LiveStreamCollector, so formLiveData follows the call.
 */
package game.page

import api.callApi
import app.fixture.FixtureDataModel
import app.repository.StreamLiveFetchContinuation
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel

class LiveStreamLoader(
    private val model: GamePageViewModel,
    private val request: FixtureDataModel,
) {

    suspend fun load() {

        callApi({ model.streamRepository.StreamLiveFetchContinuation(
            request.fixtureId,
        ) }).collect(
            LiveStreamCollector(
                model,
            )
        )

    }
}
