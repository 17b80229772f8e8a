/*
 * Handles a successful rules load by putting a new FantasyRulesAdapter on the fragment's
 * recycleView. A row tap then navigates to fantasyRulesDetailFragment with that rule in the
 * bundle. If the value or its data is null, nothing runs and the list keeps its old adapter.
 */
package ui.fantasy.rules

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import api.ApiResponseModel
import api.ApiResult
import app.model.fantasy.FantasyRulesDataModel
import com.lanlador.cleansheet.ui.fantasy.rule.FantasyRulesFragment

class FantasyRulesLoadObserver(private val fragment: FantasyRulesFragment) :
    (ApiResult.Success<ApiResponseModel<List<FantasyRulesDataModel>>>) -> Unit {

    override fun invoke(it: ApiResult.Success<ApiResponseModel<List<FantasyRulesDataModel>>>) {
        it.value?.data?.apply {
            // requireView and requireContext throw if the fragment has no view or context when a
            // result arrives.
            with(fragment) {
                requireView().findViewById<RecyclerView>(R.id.recycleView).adapter =
                    FantasyRulesAdapter(requireContext(), this@apply) { _, rule ->
                        findNavController().navigate(
                            R.id.fantasyRulesDetailFragment, Bundle().apply {
                                // The detail screen has to read the rule back under this same
                                // "RULE" key.
                                putSerializable("RULE", rule)
                            }, null
                        )
                    }
            }
        }

    }

}
