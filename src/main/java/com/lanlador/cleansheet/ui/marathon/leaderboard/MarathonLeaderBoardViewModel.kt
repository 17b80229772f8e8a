/*
 * Holds the repository and a lazily created LiveData that callers fill with leaderboard results;
 * it starts no requests itself.
 */
package com.lanlador.cleansheet.ui.marathon.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import marathon.leaderboard.MarathonRankModel
import app.repository.MarathonRepository

class MarathonLeaderBoardViewModel(val repository: MarathonRepository): ViewModel() {

    val resultLiveData by lazy { MutableLiveData<ApiResult<*>>() }
}
