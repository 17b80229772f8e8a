/*
 * After any successful action, resets the fragment to page 1 with loading re-enabled. It clears
 * the league list, tells the RecyclerView about the removal, and then reloads leagues from the
 * start.
 */
package app.fantasy.leagues

import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeaguesFragment

class LeaguesResetHandler(fragment: FantasyMyLeaguesFragment) :
    Function1<ApiResult.Success<*>, Unit> {
    private val fragment: FantasyMyLeaguesFragment
    override fun invoke(obj: ApiResult.Success<*>) {
        fragment.page = 1
        fragment.canLoadMore = true
        // The size is read before clear because the removal notice needs the old count.
        val currentLastIndex = fragment.leagues.size
        fragment.leagues.clear()
        with(fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter) {
            this?.notifyItemRangeRemoved(0, currentLastIndex)
        }
        fragment.loadLeagues()
    }

    init {
        this.fragment = fragment
    }
}
