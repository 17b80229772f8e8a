/*
 * Holds the fixture repository and a lazily built LiveData, which CupKnockoutFragment fills and
 * observes directly.
 */
package com.lanlador.cleansheet.ui.tables.cups.detail.knockout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FixtureRepository

class CupKnockoutViewModel(val repository: FixtureRepository) : ViewModel() {

    val stateLiveData: Lazy<MutableLiveData<Any>> = lazy {
        MutableLiveData<Any>()
    }
}
