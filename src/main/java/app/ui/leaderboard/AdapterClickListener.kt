/*
 * Forwards each leaderboard row click, with the clicked view and its league, to the fragment's
 * handleItemClick.
 */
package app.ui.leaderboard

import android.view.View
import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListFragment
import fantasy.season.FantasyLeague

class AdapterClickListener(private val fragment: LeaderBoardListFragment) :
    (View, FantasyLeague) -> Unit {
    override fun invoke(view: View, item: FantasyLeague) {
        fragment.handleItemClick(view, item)
    }
}
