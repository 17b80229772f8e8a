/*
 * Suspends until the payment-link flow for the product and quantity ends, writing every emission
 * to paymentResult.
 */
package app.shop.gateway

import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel

suspend fun SelectGatewayViewModel.getPaymentLink(productId: Int, quantity: Int) {
    repository.getPaymentLink(productId, quantity).collect {
        paymentResult.value = it
    }
}
