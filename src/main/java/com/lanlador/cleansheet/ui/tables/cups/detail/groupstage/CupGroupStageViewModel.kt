package com.lanlador.cleansheet.ui.tables.cups.detail.groupstage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.WildCardRepository

class CupGroupStageViewModel(private val wildCardRepository: WildCardRepository) : ViewModel() {

    /**
     * Created on first access to value, so every reader shares one LiveData.
     */
    val stateLiveData: Lazy<MutableLiveData<Any>> = lazy {
        MutableLiveData<Any>()
    }
}
