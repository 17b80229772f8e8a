package game.page

import api.callApi
import app.fixture.FixtureDataModel
import app.repository.getRalveDex
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel

class RalveDexLoader(
    private val model: GamePageViewModel,
    private val request: FixtureDataModel,
) {

    suspend fun load() {

        // Passes the whole request rather than its fixtureId, and the results land in
        // ralveDexState.
        callApi({ model.fixtureRepository.getRalveDex(
            request
        ) }).collect(
            RalveDexCollector(
                model,

            )
        )

    }
}
