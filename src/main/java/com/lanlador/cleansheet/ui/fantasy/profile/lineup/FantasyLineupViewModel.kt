/*
 * Loads a lineup by id on the IO dispatcher and posts each emitted result to statusLiveData for
 * its observers.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.lineup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.repository.FantasyLineUpContinuation
import app.repository.FantasyRepository
import app.repository.ShopRepository
import app.response.MessageResponseModel

class FantasyLineupViewModel(
    val repository: FantasyRepository,
    shopRepository: ShopRepository,
) : ViewModel() {
    val lineupLiveData by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }
    val statusLiveData by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }
    val eventLiveData by lazy { MutableLiveData<Any>() }

    fun getLineUp(lineUpId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            flow(FantasyLineUpContinuation(repository, lineUpId)).collect {
                // postValue is required off the main thread; if several results arrive before the
                // main thread runs, observers see only the last one.
                statusLiveData.postValue(it)
            }
        }
    }
}
