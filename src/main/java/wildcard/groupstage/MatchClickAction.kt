/*
 * Opens a group-stage match's page from its row. The listener gets both the clicked view and its
 * fixture, and only a click on the row's root view navigates, so clicks on the row's other views
 * do nothing.
 */
package wildcard.groupstage

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.fixture.FixtureDataModel
import com.foothub.android.R
import com.lanlador.cleansheet.ui.game_page.GamePageFragment
import com.lanlador.cleansheet.ui.wild_card.group_stage.WildCardGroupStageFragment

/**
 * A tap on a group-stage match row opens that match's page.
 */
class MatchClickAction(private val fragment: WildCardGroupStageFragment) : (View, FixtureDataModel) -> Unit {
    override fun invoke(view: View, fixture: FixtureDataModel) {
        if (view.id == R.id.layoutRoot) {
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.gamePageFragment, GamePageFragment.newInstance(fixture), null)
        }
    }
}
