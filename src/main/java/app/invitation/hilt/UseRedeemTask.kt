package app.invitation.hilt

import api.callApi
import com.lanlador.cleansheet.ui.invitation.InvitationViewModel

/**
 * Suspends until the call's flow completes; each emitted result is posted to redeemLiveData.
 */
suspend fun InvitationViewModel.useRedeemTask(code: String) {
    callApi {
        repository.useRedeem(code)
    }.collect { result ->
        redeemLiveData.value.postValue(
            result)
    }
}
