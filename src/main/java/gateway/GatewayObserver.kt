package gateway

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import api.ApiResponseModel
import api.ApiResult
import app.payment.model2.PaymentLinkDataModel
import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayDialog
import payment2.PaymentGatewayDataModel

/**
 * The gateway dialog's two streams: kind 0 the gateway list, any other kind the payment link of
 * the chosen gateway. Loading keeps the dialog's loading state; an error shows its message.
 */
class GatewayObserver(private val dialog: SelectGatewayDialog, private val kind: Int) : Observer<ApiResult<*>?> {
    override fun onChanged(value: ApiResult<*>?) {
        when (value) {
            is ApiResult.Error<*> -> {
                dialog.hideLoading()
                dialog.showMessage(value.message)
            }
            is ApiResult.Success<*> -> {
                dialog.hideLoading()
                if (kind == 0) showGateways(value.value as List<*>?) else openLink(value.value as ApiResponseModel<*>?)
            }
            else -> Unit
        }
    }

    /** The adapter holds the dialog's list, so the rows are put into that same list. */
    private fun showGateways(gateways: List<*>?) {
        val rows = dialog.gateways as MutableList<PaymentGatewayDataModel>
        rows.clear()
        gateways?.filterIsInstance<PaymentGatewayDataModel>()?.let { rows.addAll(it) }
        dialog.adapter.notifyDataSetChanged()
    }

    /** The payment page opens in the browser and the dialog closes. */
    private fun openLink(response: ApiResponseModel<*>?) {
        val link = (response?.data as PaymentLinkDataModel?)?.link ?: return
        dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        dialog.dismiss()
    }
}
