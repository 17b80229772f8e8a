package zalrolio

import androidx.lifecycle.Observer
import api.ApiResult
import api.handleResult
import app.fantasy.league.FantasyLeaderboardListResponseModel
import com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioFragment

/**
 * The team hub's observers, one kind per source: 0 the team detail, 1 today's matches, 2 the
 * leagues list, whose main league the "my leagues" tile opens.
 */
class ProfileObserver(private val fragment: ZalroLioFragment, private val kind: Int) : Observer<ApiResult<*>?> {

    override fun onChanged(value: ApiResult<*>?) {
        @Suppress("UNCHECKED_CAST")
        val result = value as? ApiResult<Any?> ?: return
        when (kind) {
            0 -> fragment.handleResult(result, LineupObserver(fragment))
            1 -> fragment.handleResult(result, FixturesLoadedHandler(fragment))
            2 -> fragment.handleResult(result) { success ->
                (success.value as FantasyLeaderboardListResponseModel?)?.mainLeague?.let { fragment.selectedLeague = it }
            }
        }
    }
}
