package com.lanlador.cleansheet.ui.fantasy.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResponseModel
import api.ApiResult
import app.repository.FantasyRepository
import model.team.CreateTeamDataModel

class FantasyCreateTeamViewModel(val repository: FantasyRepository) : ViewModel() {
    
    /**
     * Three holders are typed Any; only colorListLiveData carries a declared result type.
     * What each holds (the create-team screen posts and observes them so): playersLiveData the
     * team colours, teamListLiveData the team logos, colorListLiveData the create-team result and
     * saveResultLiveData the team detail.
     */
    val playersLiveData by lazy { MutableLiveData<Any>() }
    val teamListLiveData by lazy { MutableLiveData<Any>() }
    val colorListLiveData by lazy { MutableLiveData<ApiResult<*>>() }
    val saveResultLiveData by lazy { MutableLiveData<Any>() }

}
