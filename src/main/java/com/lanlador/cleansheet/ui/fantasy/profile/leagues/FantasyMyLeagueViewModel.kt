package com.lanlador.cleansheet.ui.fantasy.profile.leagues

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.callApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fantasy.league.FantasyLeaderboardListResponseModel
import app.repository.getAvailableWeeks
import app.repository.FantasyLeaderboardListContinuation
import app.repository.FantasyRepository
import app.fantasy.leagues.CreateCustomLeagueContinuation
import app.fantasy.leagues.JoinCustomLeagueContinuation
import kotlinx.coroutines.coroutineScope

class FantasyMyLeagueViewModel(val repository: FantasyRepository) : ViewModel() {

    private val _myLeagues by lazy { MutableLiveData<Any>() }

    private val _selectedWeek by lazy { MutableLiveData<Any>() }

    /** Result of joining a custom league by invite code (joinCustomLeague). */
    val myLeagues: MutableLiveData<Any>
        get() = _myLeagues

    /** Result of creating a custom league for a chosen week (createCustomLeague). */
    val selectedWeek: MutableLiveData<Any>
        get() = _selectedWeek

    /**to fetch available weeks*/
    private val _availableWeeks by lazy { MutableLiveData<ApiResult<*>>() }
    /**
     * Read-only view, so callers cannot set weeks themselves.
     */
    val availableWeeks: LiveData<ApiResult<*>>
        get() = _availableWeeks

    /**leaderboard results*/
    private val _leaderboard by lazy { MutableLiveData<ApiResult<FantasyLeaderboardListResponseModel>>() }

    /**to fetch available weeks*/
    fun getAvailableWeeks(seasonId: Int) {
        // Each call starts its own coroutine and never cancels an earlier one, so overlapping
        // requests can interleave, and whichever emits last sets the observed value.
        viewModelScope.launch(Dispatchers.Main) {
            // Results are written with setValue, which LiveData allows only on the main thread, so
            // collection must run there.
            callApi {
                repository.getAvailableWeeks(
                    seasonId,
                )
            }.collect { _availableWeeks.value = it }
        }
    }

    /**to fetch the leaderboard list*/
    fun getLeaderboardList(fantasyId: Int, round: Int, startIndex: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Each emitted result replaces the previous leaderboard value.
            callApi {
                repository.FantasyLeaderboardListContinuation(
                    fantasyId,
                    round,
                    startIndex,
                )
            }.collect { _leaderboard.value = it }
        }
    }

    val leaderboard: MutableLiveData<ApiResult<FantasyLeaderboardListResponseModel>>
        get() = this._leaderboard
}

/** Joins the custom league with the invite code; the result goes to myLeagues. */
suspend fun joinCustomLeague(viewModel: FantasyMyLeagueViewModel, leagueId: Int, code: String?) =
    coroutineScope { JoinCustomLeagueContinuation(viewModel, leagueId, code).invoke(this) }

/** Creates a custom league named leagueName for the week; the result goes to selectedWeek. */
suspend fun createCustomLeague(viewModel: FantasyMyLeagueViewModel, leagueId: Int, leagueName: String?, weekId: Int) =
    coroutineScope { CreateCustomLeagueContinuation(viewModel, leagueId, leagueName, weekId).invoke(this) }
