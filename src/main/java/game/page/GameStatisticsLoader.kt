/*
 * Loads head-to-head statistics for two team ids into the model through GameStatisticsCollector.
 */
package game.page

import app.repository.getFixtureHead2Head
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.flow

class GameStatisticsLoader(
    private val model: GamePageViewModel,
    private val idHomeTeam: Int?,
    private val idAwayTeam: Int?,
) {


    suspend  fun  load() {


        // Both ids must be non-null; a null one throws NullPointerException before any request is
        // made.
        getFixtureHead2Head(
            model.fixtureRepository,
            idHomeTeam!!,
            idAwayTeam!!,

        ).collect(
            GameStatisticsCollector(
                model,

            )
        )

    }
}
