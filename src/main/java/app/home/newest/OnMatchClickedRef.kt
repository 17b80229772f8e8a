/*
 * Handles taps on a match row according to the id of the tapped view. The predict button opens
 * PredictDialogFragment, and the row root shows an interstitial ad and then opens the game page;
 * taps on any other view do nothing.
 */
package app.home.newest

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.FixtureEnum
import app.fixture.FixtureDataModel
import predict.PredictDialogFragment

internal class OnMatchClickedRef(private val receiver: HomeNewestFragment) : Function2<View, FixtureDataModel, Unit> {
    override fun invoke(view: View, model: FixtureDataModel) {
        when (view.id) {

            R.id.btnPredict -> {
                // A null status fails this check, so only fixtures known to be not started offer a
                // prediction.
                if(model.status?.getFixtureEnum() == FixtureEnum.NOT_STARTED) {
                    receiver.trackScreenEvent("Predictions", "Matches", "ClickPredictions")
                    // The dialog reports back through OnPredictClickedRef and OnCoinClickedRef,
                    // and both are bound to this fragment.
                    val dialog = PredictDialogFragment(model, OnPredictClickedRef(receiver), OnCoinClickedRef(receiver))
                    dialog.show(receiver.childFragmentManager, "Predict Fragment")
                }
            }
            R.id.layoutRoot -> {
                receiver.adsUtil.showInterstitialAd(receiver.requireActivity(), null)
                val navController = NavHostFragment.findNavController(receiver)
                navController.navigate(
                    R.id.gamePageFragment,
                    Bundle().apply {
                        putSerializable("MODEL", model)
                    }
                )
            }
        }
    }
}
