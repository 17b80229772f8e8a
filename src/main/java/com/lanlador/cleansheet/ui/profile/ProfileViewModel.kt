package com.lanlador.cleansheet.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.PredictionRepository

/**
 * Both LiveData are created lazily on first access and hold untyped values.
 */
class ProfileViewModel(private val repository: PredictionRepository) : ViewModel() {

    val walletLiveData by lazy {
        MutableLiveData<Any>()
    }

    val profileLiveData by lazy {
        MutableLiveData<Any>()
    }
}
