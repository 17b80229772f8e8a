/*
 * Runs getRedeemReward through callApi, posting each result to whatever getInvitationResult
 * returns.
 */
package app.invitation.hilt

import api.callApi
import com.lanlador.cleansheet.ui.invitation.InvitationViewModel

suspend fun InvitationViewModel.getRedeemRewardTask() {
    callApi {
        repository.getRedeemReward()
    }.collect { result -> getInvitationResult().postValue(result) }
}
