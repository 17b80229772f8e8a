/*
 * Requests home news through callApi and routes each emitted result into NewsObserver.
 */
package app.home.newest

import app.repository.HomeNewsContinuation
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import api.callApi

internal suspend fun collectNews(viewModel: HomeNewestViewModel) {
    callApi { viewModel.repository.HomeNewsContinuation() }.collect(NewsObserver(viewModel))
}
