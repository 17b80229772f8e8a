/*
 * Loads every group's standings of a cup for one league and season through callApi in the view
 * model's scope, and writes each value collected from it into one shared LiveData that is created
 * on first read.
 */
package com.lanlador.cleansheet.ui.tables.cups.detail.groupstage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.WildCardRepository
import app.repository.getAllStanding
import androidx.lifecycle.viewModelScope
import api.callApi
import kotlinx.coroutines.launch

class CupGroupStageViewModel(private val wildCardRepository: WildCardRepository) : ViewModel() {

    val stateLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /** CupGroupStageFragment's load: every group's standings of the cup; results go to stateLiveData. */
    fun getStanding(leagueId: Int, season: Int) {
        viewModelScope.launch {
            callApi { getAllStanding(wildCardRepository, leagueId, season) }.collect { stateLiveData.value = it }
        }
    }
}
