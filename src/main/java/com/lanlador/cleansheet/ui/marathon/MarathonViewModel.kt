/*
 * Loads marathon data and holds the state shared by the marathon screens. fetchMarathon collects
 * the repository flow on the IO dispatcher and posts each result to marathonLiveData. lives starts
 * at 1 and is updated by whoever renders a marathon.
 */
package com.lanlador.cleansheet.ui.marathon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResponseModel
import api.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.marathon.MarathonDataModel
import app.repository.MarathonRepository
import app.marathon.buyLifeCoroutine
import app.response.MessageResponseModel
import javax.inject.Inject

@HiltViewModel
class MarathonViewModel @Inject constructor(
    val repository: MarathonRepository
) : ViewModel() {

    val marathonLiveData = MutableLiveData<ApiResult<ApiResponseModel<MarathonDataModel>>>()
    val rulesLiveData = MutableLiveData<ApiResult<MessageResponseModel>>()

    val lives = MutableLiveData(1)

    fun fetchMarathon(id: Int) {

        // postValue is used because collection runs off the main thread; values posted in quick
        // succession may be merged so that observers only see the last one.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getMarathon(id).collect {
                marathonLiveData.postValue(it)
            }
        }
    }

    /** Buys a life in the marathon; the result goes to rulesLiveData. */
    suspend fun buyLife(marathonId: Int) = buyLifeCoroutine(marathonId)
}
