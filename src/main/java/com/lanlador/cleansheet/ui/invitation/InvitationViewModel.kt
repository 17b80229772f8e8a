/*
 * Keeps invitation and redeem results for the invitation dialogs as LiveData. invitationResult
 * builds its LiveData on first access and at that moment starts an IO request to the repository.
 * The answer is posted back into that same LiveData.
 */
package com.lanlador.cleansheet.ui.invitation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import redeem.RedeemResponse
import app.repository.RedeemRepository
import app.invitation.hilt.getRedeemRewardTask

class InvitationViewModel(val repository: RedeemRepository) : ViewModel() {

    private val invitationResult: Lazy<MutableLiveData<ApiResult<RedeemResponse>>> = lazy {
        MutableLiveData<ApiResult<RedeemResponse>>().also {
            viewModelScope.launch(Dispatchers.IO) {
                // Reading the lazy here waits for its initializer to finish, so the result reaches
                // the instance that was just returned.
                getInvitationResult().postValue(repository.getInvitation())
            }
        }
    }

    fun getInvitationResult(): MutableLiveData<ApiResult<RedeemResponse>> {
        return invitationResult.value
    }

    val codeLiveData by lazy { MutableLiveData<Any>() }
    val redeemLiveData = lazy { MutableLiveData<Any>() }

    /** InviteFriendDialog's reward button; runs off the main thread, the result is posted to invitationResult. */
    suspend fun getRedeemReward() = getRedeemRewardTask()


}
