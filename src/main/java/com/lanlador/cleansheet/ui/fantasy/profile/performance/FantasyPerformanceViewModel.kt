/*
 * Fetches a team's point data through the repository inside viewModelScope and publishes each
 * ApiResult to performanceState, which the fragment observes.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.performance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.launch
import app.repository.FantasyRepository
import app.fantasy.FantasyPerformanceResponseModel

class FantasyPerformanceViewModel(val repository: FantasyRepository) : ViewModel() {
    val performanceState by lazy { MutableLiveData<ApiResult<FantasyPerformanceResponseModel>>() }

    fun getTeamPoint(teamId: Int) {
        viewModelScope.launch {
            // Each call overwrites the previous result.
            performanceState.value = repository.getTeamPoint(teamId)
        }
    }
}
