package predict

import android.widget.TextView
import androidx.lifecycle.Observer
import api.ApiResult
import app.appinfo.AppInfoResponse
import app.leaderboard.LeaderboardEntry
import app.prediction.PredictionsDataModel
import app.shop2.ShopPerkDataModel
import app.util2.showToast
import com.foothub.android.R

/**
 * The prediction dialog's four streams, by kind: 0 the cup booster (its ratio raises the payouts),
 * 1 the wallet, 2 the result of sending the prediction, 3 the app info (the stake).
 */
class PredictDialogObserver(private val dialog: PredictDialogFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                dialog.odds = value as? ShopPerkDataModel
                dialog.updatePayouts()
            }
            1 -> ((value as? ApiResult.Success<*>)?.value as? LeaderboardEntry)?.let {
                dialog.coinBalance = it.coin
                dialog.requireView().findViewById<TextView>(R.id.textCoin).text = it.coin.toString()
            }
            2 -> onPredictResult(value as? ApiResult<*>)
            else -> (value as? AppInfoResponse)?.conf?.let {
                dialog.stake = it.maxPredictCoin
                dialog.updatePayouts()
            }
        }
    }

    /** A sent prediction goes back to the screen that opened the dialog, and the dialog closes. */
    private fun onPredictResult(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Loading<*> -> dialog.showLoading()
            is ApiResult.Error<*> -> {
                dialog.hideLoading()
                dialog.requireContext().showToast(result.message)
            }
            is ApiResult.Success<*> -> {
                dialog.hideLoading()
                val prediction = result.value as? PredictionsDataModel ?: return
                dialog.sharedViewModel.refresh()
                dialog.onPredict(dialog.match, prediction)
                dialog.dismiss()
            }
            null -> Unit
        }
    }
}
