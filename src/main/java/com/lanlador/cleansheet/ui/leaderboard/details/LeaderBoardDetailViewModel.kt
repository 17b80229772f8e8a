package com.lanlador.cleansheet.ui.leaderboard.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import entity.RankingPageModel
import app.repository.RepositoryHolder

class LeaderBoardDetailViewModel (private val repository: RepositoryHolder) : ViewModel() {

    /**
     * Both the Result and the page inside it are nullable. Observers must handle null at both
     * levels.
     */
    val itemsState by lazy { MutableLiveData<Result<RankingPageModel?>?>() }

}
