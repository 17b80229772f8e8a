/*
 * Acts as a function callback that takes an API result and fills the knockout fragment's views.
 * For a non-null model it installs a new fixtures adapter, shows the knockout image, and then
 * shows or hides the champion and third-place sections according to whether the model has them.
 * Each view is looked up through requireView, so this must run while the fragment's view exists.
 */
package app.ui.dispatch

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.knockout.model.KnockoutModel
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutFragment
import app.util2.setVisible

class CupKnockoutObserver(
    private val fragment: CupKnockoutFragment
) : (Any) -> Unit {

    override fun invoke(result: Any) {

        // Any result that is not ApiResult.Success throws at this cast; a success holding null
        // changes no view.
        with(result as ApiResult.Success<*>) {

            val knockoutModel = value as KnockoutModel?

            if (null != knockoutModel) {

                (fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)).adapter = CupKnockoutAdapter(fragment.requireContext(), knockoutModel.knockout)

                (fragment.requireView().findViewById<ImageView>(R.id.imageKnockout)).setVisible(true)

                val championTeam = knockoutModel.winner

                (fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layoutChampion)).setVisible(null != championTeam)

                // The winner's logo and name are written only when one exists; otherwise the
                // section is just hidden.
                if (null != championTeam) {
                    championTeam.loadLogo(fragment.requireView().findViewById(R.id.imageChampionTeam))
                    (fragment.requireView().findViewById<TextView>(R.id.textChampionTeam)).text = championTeam.getDisplayName(true)
                }

                val thirdFinalModel = knockoutModel.third_place

                (fragment.requireView().findViewById<ConstraintLayout>(R.id.layoutThirdPlace))
                    .setVisible(null != thirdFinalModel)

                (fragment.requireView().findViewById<TextView>(R.id.textThirdPlaceTitle))
                    .setVisible(null != thirdFinalModel)

                // Only the third-place score label is written; no team names are set for it.
                if (null != thirdFinalModel) {
                    (fragment.requireView().findViewById<TextView>(R.id.textResult)).text = thirdFinalModel.getScoreLabel()
                }
            }
        }
    }
}
