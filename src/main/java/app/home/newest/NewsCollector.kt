package app.home.newest

import app.repository.HomeNewsContinuation
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.flow

/**
 * Suspends until the news flow completes, feeding each emission to NewsObserver.
 */
internal suspend fun collectNews(viewModel: HomeNewestViewModel) {
    flow(HomeNewsContinuation(viewModel.repository, null)).collect(NewsObserver(viewModel))
}
