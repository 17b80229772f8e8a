package observers

import androidx.lifecycle.Observer
import api.ApiResponseModel
import api.ApiResult
import app.response.MessageResponseModel
import app.util2.setVisible
import app.util2.showToast
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.buy_life.MarathonBuyLifeDialog
import com.lanlador.cleansheet.util.view.LifeView
import model.marathon.MarathonDataModel

/**
 * The buy-life dialog's observers: kind 0 gets the marathon (its lives), kind 1 the result of
 * buying a life.
 */
class BuyLifeObserver(private val dialog: MarathonBuyLifeDialog, private val kind: Int) : Observer<ApiResult<*>?> {
    override fun onChanged(value: ApiResult<*>?) {
        if (value == null || dialog.view == null) return
        if (value is ApiResult.Loading) {
            dialog.requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
            return
        }
        dialog.hideAnimation()
        value.message?.takeIf { it.isNotEmpty() }?.let { dialog.requireContext().showToast(it) }
        if (kind == 0) {
            ((value.value as? ApiResponseModel<*>)?.data as? MarathonDataModel)?.let {
                dialog.requireView().findViewById<LifeView>(R.id.layoutLife).setCurrentLife(it.life)
            }
        } else if (value is ApiResult.Success) {
            (value.value as? MessageResponseModel)?.message?.let { dialog.requireContext().showToast(it) }
            // A life was bought: the coins and the marathon's lives have changed.
            dialog.sharedViewModel.refresh()
            dialog.model?.let { dialog.viewModel.fetchMarathon(it.marathonId) }
            // Cleared so that opening the dialog again does not repeat this result.
            dialog.viewModel.rulesLiveData.value = null
        }
    }
}
