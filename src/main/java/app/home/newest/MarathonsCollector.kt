/*
 * Builds the marathon request through callApi and hands every result it emits to MarathonsObserver
 * until the flow completes.
 */
package app.home.newest

import api.callApi
import app.repository.MarathonsCoroutine
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel

internal suspend fun collectMarathons(viewModel: HomeNewestViewModel) {
    callApi { MarathonsCoroutine(viewModel.marathonRepository).invoke() }.collect(MarathonsObserver(viewModel))
}
