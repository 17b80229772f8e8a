/*
 * Listens to the scroller whose items are colour swatches and calls the fragment's onColorScrolled
 * once a scroll settles. Scroll start and in-progress movement are not acted on.
 */
package app.fantasy.create

import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView

class TeamScrollListener(private val fragment: FantasyCreateTeamFragment): DiscreteScrollView.ScrollStateChangeListener<ColorPickerAdapter.ColorViewHolder> {

    override fun onScrollStart(
        currentItemHolder: ColorPickerAdapter.ColorViewHolder,
        position: Int
    ) {
    }

    override fun onScrollEnd(currentItemHolder: ColorPickerAdapter.ColorViewHolder, position: Int) {
        // Firing only at scroll end means the fragment sees each final colour selection once, not
        // every intermediate position.
        fragment.onColorScrolled()
    }

    override fun onScroll(
        scrollPosition: Float,
        position: Int,
        newPosition: Int,
        currentHolder: ColorPickerAdapter.ColorViewHolder?,
        newHolder: ColorPickerAdapter.ColorViewHolder?
    ) {
    }
}
