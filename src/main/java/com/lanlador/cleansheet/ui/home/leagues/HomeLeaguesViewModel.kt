/*
 * Holds LiveData for the home leagues screen: a list of fantasy leagues, a message result kept
 * private behind a read accessor, and a nullable purchase result that can be reset to null.
 */
package com.lanlador.cleansheet.ui.home.leagues

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.repository.RepositoryHolder
import app.repository.ShopRepository
import app.response.MessageResponseModel
import fantasy.season.FantasyLeague

class HomeLeaguesViewModel(
    val repository: RepositoryHolder,
    val shopRepository: ShopRepository,
) : ViewModel() {
    val leaguesInfo by lazy { MutableLiveData<ApiResult<List<FantasyLeague>>>() }
    private val leaguesList by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }

    /**
     * Returns the same MutableLiveData instance as leaguesList, so callers can still post values
     * to it.
     */
    val getLeaguesInfo: MutableLiveData<ApiResult<MessageResponseModel>>
        get() = leaguesList

    /** A leaderboard purchase's result (LeaderboardListObserver writes it, LeaderboardLoadObserver clears it). */
    val buyResult by lazy { MutableLiveData<ApiResult<MessageResponseModel>?>() }
}
