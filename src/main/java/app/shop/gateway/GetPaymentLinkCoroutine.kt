package app.shop.gateway

import app.repository.PaymentLinkContinuation
import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel

/**
 * Suspends until the flow completes; each emission overwrites paymentResult.value.
 */
suspend fun SelectGatewayViewModel.getPaymentLink(productId: Int, quantity: Int) {
    api.callApi(PaymentLinkContinuation(repository, productId, quantity, null)).collect {
        paymentResult.value = it
    }
}
