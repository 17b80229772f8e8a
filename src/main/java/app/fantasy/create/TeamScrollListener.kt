package app.fantasy.create

import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * Only b reaches the fragment, calling onColorScrolled; a and c are empty, so those scroll events
 * do nothing.
 */
class TeamScrollListener(private val fragment: FantasyCreateTeamFragment): DiscreteScrollView.c_2<ColorPickerAdapter.ColorViewHolder> {

    override fun a(
        currentItemHolder: ColorPickerAdapter.ColorViewHolder,
        position: Int
    ) {
    }

    override fun b(currentItemHolder: ColorPickerAdapter.ColorViewHolder, position: Int) {
        fragment.onColorScrolled()
    }

    override fun c(
        scrollPosition: Float,
        position: Int,
        newPosition: Int,
        currentHolder: ColorPickerAdapter.ColorViewHolder?,
        newHolder: ColorPickerAdapter.ColorViewHolder?
    ) {
    }
}
