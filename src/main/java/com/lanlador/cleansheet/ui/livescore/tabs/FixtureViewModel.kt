package com.lanlador.cleansheet.ui.livescore.tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import app.repository.FixtureRepository

class FixtureViewModel(val repository: FixtureRepository) : ViewModel() {

    val _fixturesState by lazy {
        MutableLiveData<ApiResult<List<Any>>>()
    }
    /** What the FixtureFragments observe. */
    val fixturesState get() = _fixturesState

    private var fixturesJob: Job? = null

    fun getFixtures(date: String, leagueId: Int, season: Int) {
        // Each call starts its own collector, replacing the previous one; it is also cancelled when the ViewModel is cleared.
        fixturesJob?.cancel()
        fixturesJob = viewModelScope.launch {
            val fixtureFlow = repository.getFixtures(date, leagueId, season)
            fixtureFlow.collect {
                // viewModelScope runs on the main thread, so assigning value directly is allowed
                // here; each emission replaces the previous one.
                _fixturesState.value = it
            }
        }
    }
}
