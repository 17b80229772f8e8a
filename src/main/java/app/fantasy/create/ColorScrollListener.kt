/*
 * Reacts when a horizontal scroll over team logo items settles by calling the fragment's
 * onTeamScrolled. Scroll start and in-progress movement are ignored.
 */
package app.fantasy.create

import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView

class ColorScrollListener(private val fragment: FantasyCreateTeamFragment): DiscreteScrollView.ScrollStateChangeListener<TeamLogoAdapter.LogoViewHolder> {

    override fun onScrollStart(
        currentItemHolder: TeamLogoAdapter.LogoViewHolder,
        position: Int
    ) {
    }

    override fun onScrollEnd(currentItemHolder: TeamLogoAdapter.LogoViewHolder, position: Int) {
        // This runs once the scroller snaps to a final item, so the fragment reads a settled
        // selection rather than one mid-swipe.
        fragment.onTeamScrolled()
    }

    override fun onScroll(
        scrollPosition: Float,
        position: Int,
        newPosition: Int,
        currentHolder: TeamLogoAdapter.LogoViewHolder?,
        newHolder: TeamLogoAdapter.LogoViewHolder?
    ) {
    }
}
