/*
 * Collects the repository's live-match flow, requested with 1 and 50, through a
 * LiveStreamCollector bound to the same view model.
 */
package app.livestream

import com.lanlador.cleansheet.ui.live.tabs.live_stream.LiveStreamViewModel

// Coroutine body run by LiveStreamViewModel.getLiveStreams
suspend fun collectLiveStreams(liveStreamViewModel: LiveStreamViewModel) {
    liveStreamViewModel.repository.streamLiveMatches(1, 50)
        .collect(LiveStreamCollector(liveStreamViewModel))
}
