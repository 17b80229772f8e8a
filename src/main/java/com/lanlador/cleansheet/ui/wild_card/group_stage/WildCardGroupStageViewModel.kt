/*
 * Fetches a group's matches from WildCardRepository on the IO dispatcher and posts the result, of
 * whatever type, to matchesLiveData for the fragment to observe. Each call starts its own
 * coroutine in viewModelScope.
 */
package com.lanlador.cleansheet.ui.wild_card.group_stage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.wildcard.WildCardDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.WildCardRepository

class WildCardGroupStageViewModel(private val repository: WildCardRepository) : ViewModel() {

    val matchesLiveData by lazy { MutableLiveData<Any>() }

    fun loadGroupMatches(group: String, wildCardDataModel: WildCardDataModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread, where setValue would throw.
            matchesLiveData.postValue(repository.getGroupMatches(group, wildCardDataModel))
        }
    }

}
