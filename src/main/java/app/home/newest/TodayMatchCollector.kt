/*
 * Wraps TodayMatchCoroutine's fetch in a cold flow, giving it the collector to emit into, and
 * forwards the results to TodayMatchObserver.
 */
package app.home.newest

import app.repository.TodayMatchCoroutine
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.flow

internal suspend fun collectTodayMatch(viewModel: HomeNewestViewModel) {
    flow { TodayMatchCoroutine(viewModel.repository).fetch(this) }.collect(TodayMatchObserver(viewModel))
}
