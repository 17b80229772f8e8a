package standing

import android.view.View
import app.team.TeamModel

/**
 * Has the same (View, TeamModel) signature as the adapter's item-click callback.
 */
class ItemClickFunction(
    @JvmField val receiver: StandingFragment
) : (View, TeamModel) -> Unit {
    // Team clicks have no action in this tab.
    override fun invoke(
        view: View,
        value: TeamModel
    ) = Unit
}
