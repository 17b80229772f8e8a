/*
 * Holds the fantasy repository plus LiveData for the loaded squad (squadData) and whether a
 * purchase succeeded (transferData).
 */
package com.lanlador.cleansheet.ui.fantasy.profile.squad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FantasyRepository

class FantasySquadViewModel(val repository: FantasyRepository) : ViewModel() {

    val squadData by lazy { MutableLiveData<List<Any>>() }
    val transferData by lazy { MutableLiveData<Boolean>() }
}
