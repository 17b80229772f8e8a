/*
 * Requests highlight links for the request's fixtureId from the stream repository through callApi
 * and passes each emitted result to HighlightsCollector.
 */
package game.page

import api.callApi
import app.fixture.FixtureDataModel
import app.repository.StreamHighlightContinuation
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel

class HighlightsLoader(
    private val model: GamePageViewModel,
    private val request: FixtureDataModel,
) {

    suspend fun load() {


        // Here the repository extension is called directly rather than built and then invoked.
        callApi({ model.streamRepository.StreamHighlightContinuation(
            request.fixtureId,
        ) })
            .collect(
                HighlightsCollector(
                    model,
                )
            )

    }
}
