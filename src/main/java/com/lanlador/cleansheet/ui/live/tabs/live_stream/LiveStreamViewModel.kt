/*
 * Holds live stream data that is fetched once on the IO dispatcher and published through LiveData,
 * which liveStream also returns.
 */
package com.lanlador.cleansheet.ui.live.tabs.live_stream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.StreamRepository

class LiveStreamViewModel(
    val repository: StreamRepository
) : ViewModel() {

    /**
     * The first read starts the only load; viewModelScope cancels it if the ViewModel is cleared
     * before it finishes.
     */
    val liveStreams: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                liveStreams.postValue(repository.getLiveStreams())
            }
        }
    }

    /** The name LiveStreamFragment and LiveStreamCollector use. */
    val liveStream get() = liveStreams
}
