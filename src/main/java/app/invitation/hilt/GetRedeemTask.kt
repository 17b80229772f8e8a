/*
 * Runs redeem through callApi; getInvitationResult is called anew for each posted result.
 */
package app.invitation.hilt

import api.callApi
import com.lanlador.cleansheet.ui.invitation.InvitationViewModel

suspend fun InvitationViewModel.getRedeemTask() {
    callApi {
        repository.redeem()
    }.collect { result -> getInvitationResult().postValue(result) }
}
