package app.invitation.hilt

import api.callApi
import com.lanlador.cleansheet.ui.invitation.InvitationViewModel

/**
 * Suspends until the call's flow completes; each emitted result replaces redeemState.
 */
suspend fun InvitationViewModel.useRedeemTask(code: String) {
    callApi {
        repository.useRedeem(code)
    }.collect { result ->
        redeemState.value =
            result
    }
}
