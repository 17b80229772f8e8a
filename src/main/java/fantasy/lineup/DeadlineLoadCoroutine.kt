/*
 * Builds a cold flow in which LineupDeadlineLoader, given the repository and weekId, receives the
 * flow's collector, so each value it emits goes straight to DeadlineCollector and into
 * eventLiveData.
 */
package fantasy.lineup

import app.repository.LineupDeadlineLoader
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupViewModel
import kotlinx.coroutines.flow.flow

// Коллектор ответа deadline lineup
class DeadlineLoadCoroutine(
    private val viewModel: FantasyLineupViewModel,
    private val weekId: Int
) {

    /**
     * Suspends until the loader block completes, because the flow body runs only while it is
     * collected.
     */
    suspend fun collect() {

        // получаем repository
        val repository =
            viewModel.repository

        // загружаем время дедлайна
        flow<Any?> {
            LineupDeadlineLoader(
                repository,
                weekId
            )(this)
        }
            .collect(DeadlineCollector(viewModel))
    }
}
