package app.shop.gateway

import app.repository.GatewaysCoroutine
import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel

/**
 * Suspends until the flow completes; each emission overwrites gateways.value.
 */
suspend fun SelectGatewayViewModel.getGateway() {
    api.callApi(GatewaysCoroutine(repository, null)).collect {
        gateways.value = it
    }
}
