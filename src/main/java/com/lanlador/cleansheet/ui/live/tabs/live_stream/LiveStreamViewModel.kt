package com.lanlador.cleansheet.ui.live.tabs.live_stream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope
import im.h0_2
import kotlinx.coroutines.launch
import app.repository.StreamRepository

class LiveStreamViewModel(
    private val repository: StreamRepository
) : ViewModel() {

    /**
     * The fetch starts on the first read of liveStreams, once per ViewModel, and is cancelled with
     * viewModelScope.
     */
    val liveStreams: t_2<Any?> by lazy {
        t_2<Any?>().apply {
            viewModelScope.launch(h0_2.b) {
                liveStreams.postValue(repository.getLiveStreams())
            }
        }
    }

}
