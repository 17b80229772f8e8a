package shop.adapter

import androidx.lifecycle.Observer
import api.ApiResult
import api.handleResult
import com.foothub.android.R
import payment.PersianMarketPaymentResponseModel

/**
 * BuyCoinFragment's four streams, by kind: 0 the server's check of a store purchase, 1 the shop
 * sections, 2 the payment gateways, 3 the payment link. A null value (a consumed result) is skipped.
 */
class BuyCoinObserver(private val fragment: BuyCoinFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as? PersianMarketPaymentResponseModel)?.let { onPurchaseChecked(it) }
            1 -> (value as? ApiResult<Any?>)?.let { fragment.handleResult(it, ShopTabsRenderer(fragment)) }
            2 -> (value as? ApiResult.Success<*>)?.let { GatewayIdUpdater(fragment).invoke(it) }
            else -> (value as? ApiResult<Any?>)?.let { fragment.handleResult(it, PurchaseResultHandler(fragment)) }
        }
    }

    /** A purchase the server accepted refreshes the coins; either way the screen is usable again. */
    private fun onPurchaseChecked(response: PersianMarketPaymentResponseModel) {
        fragment.onPrepare()
        if (response.success) {
            fragment.sharedViewModel.refresh()
            fragment.showToast(fragment.getString(R.string.paymentSuccess))
        } else {
            fragment.showToast(response.errorMessage)
        }
    }
}
