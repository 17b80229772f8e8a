/*
 * Holds the profile screen's team-detail and fixture results as LiveData, filled by coroutines
 * that collect repository flows on the IO dispatcher.
 */
package com.lanlador.cleansheet.ui.fantasy.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResponseModel
import api.ApiResult
import app.fixture.FixtureDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.FantasyRepository
import app.repository.FixtureRepository
import fantasy.model.FantasySquadResponseModel

class ZalroLioViewModel(
    val repository: FantasyRepository,
    val fixtureRepository: FixtureRepository
) : ViewModel() {
    /**
     * Created on first access; a null result passes through unchanged.
     */
    val teamDetailLiveData: MutableLiveData<ApiResult<FantasySquadResponseModel?>?> by lazy {
        MutableLiveData<ApiResult<FantasySquadResponseModel?>?>()
    }
    /**
     * ZalroLioFragment.loadData fills this through fixtureRepository; nothing in this class writes
     * it.
     */
    val fixtureLiveData: MutableLiveData<ApiResult<ApiResponseModel<List<FixtureDataModel>>>> by lazy { MutableLiveData<ApiResult<ApiResponseModel<List<FixtureDataModel>>>>() }

    fun getTeamDetail(teamId: Int) {
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            // postValue is needed because collection runs off the main thread, and results posted
            // faster than the main thread handles them may collapse into the latest one.
            repository.getTeamSquadDetails(teamId, true)
                .collect { apiResult: ApiResult<FantasySquadResponseModel?> ->
                    teamDetailLiveData.postValue(apiResult)
                }
        }
    }

    /**
     * Makes the same call as getTeamDetail under another name.
     */
    fun loadTeamDetail(teamId: Int) = getTeamDetail(teamId)
}
