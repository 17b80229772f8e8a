/*
 * Holds the home screen's repository and one lazily created, untyped holder for the leagues
 * result.
 */
package com.lanlador.cleansheet.ui.fantasy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FantasyRepository

class FantasyViewModel(val repository: FantasyRepository) : ViewModel() {
    
    val resultLiveData by lazy { MutableLiveData<Any>() }

}
