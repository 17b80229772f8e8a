/*
 * Keeps a LoginRepository and a lazily created untyped MutableLiveData, which SelectNameFragment
 * observes.
 */
package com.lanlador.cleansheet.ui.select_name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.LoginRepository

class SelectNameViewModel(val repository: LoginRepository) : ViewModel() {

    val liveData by lazy {
        MutableLiveData<Any>()
    }
}
