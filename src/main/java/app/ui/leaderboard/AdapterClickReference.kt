/*
 * Passes a clicked view and its league straight to the fragment's handleItemClick, the same
 * routing as AdapterClickListener.
 */
package app.ui.leaderboard

import android.view.View
import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListFragment
import fantasy.season.FantasyLeague

class AdapterClickReference(private val fragment: LeaderBoardListFragment) :
    (View, FantasyLeague) -> Unit {
    override fun invoke(view: View, item: FantasyLeague) {
        fragment.handleItemClick(view, item)
    }
}
