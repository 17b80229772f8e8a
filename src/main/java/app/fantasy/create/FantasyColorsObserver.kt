/*
 * Reacts to a successful colour-list result by replacing the fragment's colour items and
 * refreshing the colour scroller. It tints the team shield with the first colour, then calls
 * onPrepare.
 */
package app.fantasy.create

import android.graphics.Color
import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView
import fantasy.myteam.color.FantasyMyTeamColorDataModel

class FantasyColorsObserver(private val fragment: FantasyCreateTeamFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Only ApiResult.Success is handled; any other result, or null, is ignored.
        if (p1 !is ApiResult.Success<*>) return
        // The cast cannot check the generic type at runtime, so a Success carrying another payload
        // fails only when data.data is read.
        p1 as ApiResult.Success<ApiResponseModel<List<FantasyMyTeamColorDataModel>>>
        p1.let {
            val data = it.value
            if (data != null) {

                // Clearing before adding replaces the list instead of appending, so a repeated
                // result never duplicates colours.
                fragment.colorItems.clear()
                fragment.colorItems.addAll(data.data)
                // With no adapter set, the notify call is skipped.
                fragment.requireView().findViewById<DiscreteScrollView>(R.id.recycleColors).adapter?.apply {
                    notifyDataSetChanged()
                }

                if(data.data.isNotEmpty()) {
                    // parseColor throws for a code it cannot read, such as one missing its leading
                    // '#'. That would stop the observer before onPrepare runs.
                    fragment.teamAdapter.shieldColor = Color.parseColor(data.data[0].colorCode)
                    // Only the logo currently centred in the team scroller is redrawn, since that
                    // is the one showing the shield colour.
                    fragment.teamAdapter.notifyItemChanged(fragment.requireView().findViewById<DiscreteScrollView>(R.id.recycleTeams).currentItem)
                }
                fragment.onPrepare()
            }
        }
    }
}
