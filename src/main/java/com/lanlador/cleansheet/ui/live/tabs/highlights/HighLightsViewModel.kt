/*
 * Loads highlights lazily: the first read of highlights creates the LiveData and launches a
 * viewModelScope coroutine on Dispatchers.IO, which uses postValue because it runs off the main
 * thread; later reads reuse it.
 */
package com.lanlador.cleansheet.ui.live.tabs.highlights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.StreamRepository

class HighLightsViewModel(
    private val repository: StreamRepository
) : ViewModel() {

    val highlights: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                highlights.postValue(repository.getHighlights())
            }
        }
    }

}
