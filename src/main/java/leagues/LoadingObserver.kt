package leagues

import androidx.lifecycle.Observer
import api.ApiResult
import api.handleResult
import api.handleResultWithError

/**
 * The home leaderboards tab's observers: kind 0 gets the leaderboard list, kind 1 the result of
 * buying a leaderboard.
 */
class LoadingObserver(private val fragment: HomeLeaguesFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // A cleared purchase result is null.
        val result = value as? ApiResult<Any?> ?: return
        if (kind == HomeLeaguesFragment.INITIAL_INDEX) {
            fragment.handleResultWithError(result, LeaderboardListObserver(fragment), ErrorTextObserver(fragment))
        } else {
            fragment.handleResult(result, LeaderboardLoadObserver(fragment))
        }
    }
}
