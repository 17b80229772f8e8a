/*
 * Observer for payment-link results: a successful reply that carries data opens its link, and
 * paymentResult is then reset to null.
 */
package shop.adapter

import api.ApiResponseModel
import api.ApiResult
import app.payment.model2.PaymentLinkDataModel

class PurchaseResultHandler(private val fragment: BuyCoinFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ApiResult.Success<ApiResponseModel<PaymentLinkDataModel>?>).value?.data?.let {
            fragment.openUrl(it.link)
            fragment.selectGatewayViewModel.paymentResult.value = null
        }
    }
}
