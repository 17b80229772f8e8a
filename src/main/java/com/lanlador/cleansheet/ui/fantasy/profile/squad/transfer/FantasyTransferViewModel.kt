/*
 * Fetches player pages or search results from FantasyRepository on the IO dispatcher and publishes
 * each result on one players LiveData, which the fragment observes.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResponseModel
import api.ApiResult
import app.repository.FantasyRepository
import app.fantasy2.FantasyPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FantasyTransferViewModel(val repository: FantasyRepository) : ViewModel() {
    val players by lazy { MutableLiveData<ApiResult<ApiResponseModel<List<FantasyPlayer>>?>>() }

    /**
     * Shared by both request methods, so starting a search cancels a pending page load and vice
     * versa.
     */
    private var playersJob: Job? = null

    fun getPlayers(leagueId: Int, position: String, sort: Int, page: Int, pageSize: Int) {
        // Runs off the main thread, hence postValue; a newer request cancels any earlier one
        // still running, so only the latest result is posted.
        playersJob?.cancel()
        playersJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getPlayers(leagueId, position, sort, page, pageSize)
            if (isActive) players.postValue(result)
        }
    }

    fun searchPlayers(leagueId: Int, position: String, sort: Int, term: String, page: Int, pageSize: Int) {
        playersJob?.cancel()
        playersJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.searchPlayers(leagueId, position, sort, term, page, pageSize)
            if (isActive) players.postValue(result)
        }
    }
}
