/*
 * Collects the repository's gateway flow and stores each emitted value in gateways.
 */
package app.shop.gateway

import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel

suspend fun SelectGatewayViewModel.getGateway() {
    repository.getPaymentGateways().collect {
        gateways.value = it
    }
}
