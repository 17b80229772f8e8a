package com.lanlador.cleansheet.ui.live.tabs.highlights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope
import im.h0_2
import kotlinx.coroutines.launch
import app.repository.StreamRepository

class HighLightsViewModel(
    private val repository: StreamRepository
) : ViewModel() {

    /**
     * The fetch starts on the first read of highlights, once per ViewModel, and is cancelled with
     * viewModelScope.
     */
    val highlights: t_2<Any?> by lazy {
        t_2<Any?>().apply {
            viewModelScope.launch(h0_2.b) {
                highlights.postValue(repository.getHighlights())
            }
        }
    }

}
