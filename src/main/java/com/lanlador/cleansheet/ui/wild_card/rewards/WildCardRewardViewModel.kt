/*
 * Holds the wild card rewards result as LiveData for the rewards screen, alongside the
 * WildCardRepository passed to its constructor.
 */
package com.lanlador.cleansheet.ui.wild_card.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResponseModel
import api.ApiResult
import app.repository.WildCardRepository
import wildcard.reward.WildCardRewardsState

class WildCardRewardViewModel(val repository: WildCardRepository)  : ViewModel() {

    val uiState by lazy { MutableLiveData<ApiResult<ApiResponseModel<WildCardRewardsState>>>() }
}
