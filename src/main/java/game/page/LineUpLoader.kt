/*
 * Runs the fixture lineup fetch for the whole request inside a flow builder and collects that flow
 * with LineUpCollector.
 */
package game.page

import app.fixture.FixtureDataModel
import app.repository.fetchFixtureLineups
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.flow

class LineUpLoader(
    private val model: GamePageViewModel,
    private val request: FixtureDataModel,
) {

    suspend fun load() {

        // flow is cold, so the fetch starts only when collect is called.
        flow { fetchFixtureLineups(
            model.fixtureRepository,
            request
        ) }.collect(
            LineUpCollector(
                model,

            )
        )

    }
}
