/*
 * Builds the match list screen of ZalroLioFragment from a loaded fixture list. The fixtures are
 * stored in the fragment's leagueList and given to a vertical list adapter. Its click handler
 * opens a prediction dialog for fixtures that have not started, or shows an interstitial ad and
 * then navigates to the game page. The prediction callback writes into that same leagueList and
 * refreshes only the changed row. An empty-state text is toggled last.
 */
package zalrolio

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import api.ApiResult
import app.fixture.FixtureDataModel
import app.fixtures.FixtureListAdapter
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.FixtureEnum
import com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioFragment
import app.util2.setVisible
import predict.PredictDialogFragment

/** The prediction click as an analytics event: the action, with its category and screen. */
private fun ZalroLioFragment.trackScreenEvent(category: String, screen: String, action: String) =
    logEvent(action, bundleOf("category" to category, "screen" to screen))

/**
 * A function type, so it can be passed directly wherever an (ApiResult<*>) -> Unit observer is
 * expected.
 */
class FixturesLoadedHandler(private val fragment: ZalroLioFragment) :
    (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        // Callers must pass only Success results; a Success whose value is null leaves the screen
        // unchanged.
        val successResult = result as ApiResult.Success<*>
        successResult.value?.let {
            // This same list object goes to the adapter below and is indexed by the prediction
            // callback.
            fragment.leagueList = (it as ApiResponseModel<List<FixtureDataModel>>)
                .data
                .toMutableList()

            // requireView throws when the fragment has no view, so this must run while the view
            // exists.
            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recycleViewMatches)

            recyclerView.layoutManager = LinearLayoutManager(
                fragment.requireContext(), RecyclerView.VERTICAL, false
            )

            recyclerView.adapter = FixtureListAdapter(
                fragment.requireContext(),
                fragment.leagueList,
                { view, fixture ->
                    when (view.id) {
                        // Prediction is offered only when the status maps to NOT_STARTED; a null
                        // status or any other state ignores the click.
                        R.id.btnPredict -> {
                            if (
                                fixture.status?.getFixtureEnum() == FixtureEnum.NOT_STARTED
                            ) {
                                fragment.trackScreenEvent(
                                    "Predictions",
                                    "Matches",
                                    "ClickPredictions"
                                )

                                // The first callback gets the predicted fixture and its
                                // prediction; the second opens the shop.
                                PredictDialogFragment(fixture, { predictedFixture, prediction ->
                                    val index = fragment.leagueList.indexOf(predictedFixture)
                                    if (index >= 0) {
                                        fragment.leagueList[index].setPrediction(prediction)

                                        // Redraws just that row rather than rebinding the whole
                                        // list.
                                        fragment.requireView().findViewById<RecyclerView>(R.id.recycleViewMatches)
                                            .adapter?.notifyItemChanged(index)
                                    }
                                }, {
                                    fragment.navigateToShop()
                                })
                                    .show(
                                        fragment.parentFragmentManager,
                                        "Predict Fragment"
                                    )
                            }
                        }

                        // Navigation runs inside the lambda given to showInterstitialAd and passes
                        // the fixture as a Serializable under "MODEL".
                        R.id.layoutRoot -> {
                            fragment.adsUtil.showInterstitialAd(fragment.requireActivity()) {
                                fragment.findNavController().navigate(
                                    R.id.gamePageFragment,
                                    Bundle().also { bundle: Bundle ->
                                        bundle.putSerializable(
                                            "MODEL",
                                            fixture
                                        )
                                    },
                                    null
                                )
                            }
                        }
                    }
                },
                fragment.adsUtil
            )

            // Shows the empty message only when no fixtures came back.
            fragment.requireView().findViewById<TextView>(R.id.textEmptyFixture).setVisible(
                fragment.leagueList.isEmpty()
            )
        }
    }
}
