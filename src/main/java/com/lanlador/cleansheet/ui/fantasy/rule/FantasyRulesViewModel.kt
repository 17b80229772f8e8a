/*
 * Holds the repository and the LiveData that the rules fragment fills with fetched rules.
 */
package com.lanlador.cleansheet.ui.fantasy.rule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FantasyRepository

class FantasyRulesViewModel(val repository: FantasyRepository) : ViewModel() {

    val uiState: MutableLiveData<Any> by lazy { MutableLiveData() }

}
