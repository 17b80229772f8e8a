/*
 * Fetches one ranking page from WildCardRepository on the IO dispatcher and posts the result, of
 * whatever type, to rankingLiveData for the fragment to observe. Each call starts its own
 * coroutine in viewModelScope.
 */
package com.lanlador.cleansheet.ui.wild_card.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.wildcard.WildCardDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.WildCardRepository

class WildCardRankingViewModel(private val repository: WildCardRepository) : ViewModel() {

    val rankingLiveData by lazy { MutableLiveData<Any>() }

    fun loadRankingPage(wildCardDataModel: WildCardDataModel, page: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because the coroutine runs on an IO thread, and setValue there
            // would throw.
            rankingLiveData.postValue(repository.getRanking(wildCardDataModel, page, pageSize))
        }
    }

}
