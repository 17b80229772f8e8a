/*
 * Runs the repository's live-match loader inside a cold flow and feeds each result it emits to
 * LiveMatchesObserver.
 */
package app.home.newest

import app.repository.HomeLiveMatchesContinuation
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.flow

internal suspend fun collectLiveMatches(viewModel: HomeNewestViewModel) {
    flow { viewModel.repository.HomeLiveMatchesContinuation(this, 1) }.collect(LiveMatchesObserver(viewModel))
}
