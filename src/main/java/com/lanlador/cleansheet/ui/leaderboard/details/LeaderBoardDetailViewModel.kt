/*
 * Holds the detail screen's ranking results in itemsState, created on first access and observed
 * through ResultObserver.
 */
package com.lanlador.cleansheet.ui.leaderboard.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.leaderboard.LeaderboardDetailResponseModel
import app.repository.RepositoryHolder

class LeaderBoardDetailViewModel (val repository: RepositoryHolder) : ViewModel() {

    val itemsState by lazy { MutableLiveData<ApiResult<LeaderboardDetailResponseModel?>?>() }

}
