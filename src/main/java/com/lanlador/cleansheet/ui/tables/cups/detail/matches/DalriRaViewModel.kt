package com.lanlador.cleansheet.ui.tables.cups.detail.matches

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FixtureRepository
import app.repository.FixtureByLeagueCall
import androidx.lifecycle.viewModelScope
import api.callApi
import kotlinx.coroutines.launch

class DalriRaViewModel(private val repository: FixtureRepository) : ViewModel() {

    /**
     * Lazily created on first read; every reader shares it.
     */
    val stateLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /** DalriRaFragment's paging: beforeAfter 1 loads forward, 0 backward; results go to stateLiveData. */
    fun getCupFixtures(season: Int, leagueId: Int, beforeAfter: Int, page: Int, pageSize: Int) {
        viewModelScope.launch {
            callApi { FixtureByLeagueCall(repository, season, leagueId, beforeAfter, page, pageSize)() }
                .collect { stateLiveData.value = it }
        }
    }
}
