/*
 * Fetches payment gateways with fixed arguments and keeps only the entries flagged as banks.
 */
package app.repository

import app.api.ShopApi
import payment2.PaymentGatewayDataModel

suspend fun getGateways(
    apiService: ShopApi,
): List<PaymentGatewayDataModel> {
    val data = apiService.getPaymentGateways("fa", 1, 20)
    return data.data.filter { it.isBank }
}
