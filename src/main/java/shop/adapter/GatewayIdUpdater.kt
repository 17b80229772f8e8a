/*
 * Observer for gateway results: exactly one gateway becomes the selected one; zero or several
 * leave selectedGatewayId unchanged.
 */
package shop.adapter

import api.ApiResult
import payment2.PaymentGatewayDataModel

class GatewayIdUpdater(private val fragment: BuyCoinFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ApiResult.Success<List<PaymentGatewayDataModel>?>).value?.let {
            if (it.size == 1) fragment.selectedGatewayId = it[0].gatewayId
        }
    }
}
