/*
 * Applies a prediction returned by the dialog to its row. It finds the match in the fragment's
 * matches list, sets isPredicted and rebinds only that row.
 */
package app.home.newest

import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import app.fixture.FixtureDataModel
import app.prediction.PredictionsDataModel

internal class OnPredictClickedRef(private val receiver: HomeNewestFragment) : Function2<FixtureDataModel, PredictionsDataModel, Unit> {
    override fun invoke(match: FixtureDataModel, prediction: PredictionsDataModel) {
        // indexOf relies on FixtureDataModel equality and returns -1 when the match is no longer
        // listed; in that case nothing changes.
        val index = receiver.matches.indexOf(match)
        if (index >= 0 && receiver.matches[index] is FixtureDataModel) {
            (receiver.matches[index] as FixtureDataModel).isPredicted = prediction
            val recycleMatches = receiver.requireView().findViewById<RecyclerView>(R.id.recycleMatches)
            recycleMatches.adapter?.notifyItemChanged(index)
        }
    }
}
