package game.page

import api.callApi
import app.fixture.FixtureDataModel
import app.repository.FixtureRalveDexContinuation
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel

class RalveDexLoader(
    private val model: GamePageViewModel,
    private val request: FixtureDataModel,
) {

    suspend fun load() {

        // Passes the whole request rather than its fixtureId, and the results land in
        // ralveDexState.
        callApi( FixtureRalveDexContinuation(
            model.fixtureRepository,
            request
        ) ).collect(
            RalveDexCollector(
                model,

            )
        )

    }
}
