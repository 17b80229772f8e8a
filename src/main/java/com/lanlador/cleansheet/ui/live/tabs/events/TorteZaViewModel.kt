/*
 * Exposes the repository's getTorteZa result as LiveData: the first read of events creates it and
 * starts an IO coroutine on viewModelScope that posts the result, so later reads reuse that single
 * load.
 */
package com.lanlador.cleansheet.ui.live.tabs.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.StreamRepository

class TorteZaViewModel(
    val repository: StreamRepository
) : ViewModel() {

    val events: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                events.postValue(repository.getTorteZa())
            }
        }
    }

}
