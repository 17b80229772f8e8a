/*
 * Holds the wild card rules result as LiveData, created on first access, together with the
 * WildCardRepository passed in at construction.
 */
package com.lanlador.cleansheet.ui.wild_card.rules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResponseModel
import api.ApiResult
import app.model.wildcard2.WildCardRulesDataModel
import app.repository.WildCardRepository

class WildCardRulesViewModel(val repository: WildCardRepository)  : ViewModel() {

    val uiState by lazy { MutableLiveData<ApiResult<ApiResponseModel<WildCardRulesDataModel>>>() }
}
