/*
 * Holds a PredictionRepository and a Lazy wrapper around untyped MutableLiveData, so callers must
 * read it through .value.
 */
package com.lanlador.cleansheet.ui.predict

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.PredictionRepository

class PredictViewModel(
    val repository: PredictionRepository
):ViewModel() {

    val liveData = lazy {
        MutableLiveData<Any>()
    }
}
