package creation

import android.widget.EditText
import androidx.lifecycle.Observer
import api.ApiResponseModel
import api.ApiResult
import api.handleResult
import app.fantasy.create.FantasyColorsObserver
import app.fantasy.create.ZalroLioNavigator
import app.fantasy.model2.FantasyMyTeamLogoDataModel
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView
import fantasy.model.FantasySquadResponseModel

/**
 * The create-team screen's observers, one kind per source: 0 the shared ads flag (nothing to show
 * here), 1 the team logos, 2 the team colours, 3 the create result, 4 the team being edited.
 */
class FantasyCreateObserver(private val fragment: FantasyCreateTeamFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The create result is cleared to null once handled; null values are skipped.
        @Suppress("UNCHECKED_CAST")
        val result = value as? ApiResult<Any?> ?: return
        when (kind) {
            1 -> fragment.handleResult(result) { success ->
                @Suppress("UNCHECKED_CAST")
                val logos = (success.value as ApiResponseModel<List<FantasyMyTeamLogoDataModel>>?)?.data ?: return@handleResult
                fragment.teamItems.clear()
                fragment.teamItems.addAll(logos)
                fragment.teamAdapter.notifyDataSetChanged()
                fragment.onPrepare()
            }
            2 -> fragment.handleResult(result, FantasyColorsObserver(fragment))
            3 -> fragment.handleResult(result, ZalroLioNavigator(fragment))
            4 -> fragment.handleResult(result) { success ->
                val team = (success.value as FantasySquadResponseModel?)?.data ?: return@handleResult
                fragment.requireView().findViewById<EditText>(R.id.editTextTeam).setText(team.name)
                // The team's own logo and colour become the carousels' current items.
                val logoIndex = fragment.teamItems.indexOf(team.logo)
                if (logoIndex >= 0) fragment.requireView().findViewById<DiscreteScrollView>(R.id.recycleTeams).scrollToPosition(logoIndex)
                val colorIndex = fragment.colorItems.indexOf(team.color)
                if (colorIndex >= 0) {
                    fragment.requireView().findViewById<DiscreteScrollView>(R.id.recycleColors).scrollToPosition(colorIndex)
                    fragment.onColorScrolled()
                }
                fragment.hasSelection = true
                fragment.onPrepare()
            }
        }
    }
}
