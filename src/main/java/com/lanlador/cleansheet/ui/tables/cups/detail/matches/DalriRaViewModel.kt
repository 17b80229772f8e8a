package com.lanlador.cleansheet.ui.tables.cups.detail.matches

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FixtureRepository

class DalriRaViewModel(private val repository: FixtureRepository) : ViewModel() {

    /**
     * Lazily created; readers must go through value to share it.
     */
    val stateLiveData: Lazy<MutableLiveData<Any>> = lazy {
        MutableLiveData<Any>()
    }
}
