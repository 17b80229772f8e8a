/*
 * Holds the list screen's LiveData, created on first access: listState for league lists and
 * buyState for purchase results. It also exposes the two repositories to the helpers that fill
 * them.
 */
package com.lanlador.cleansheet.ui.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.leaderboard.LeaderboardEntry
import app.repository.RepositoryHolder
import app.repository.ShopRepository
import app.response.MessageResponseModel

class LeaderBoardListViewModel(
    private val repository: RepositoryHolder,
    private val shopRepository: ShopRepository
) : ViewModel() {

    val listState by lazy { MutableLiveData<ApiResult<*>>() }

    val buyState by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }

    /** The repositories under the names the list screen's helpers use: lists and purchases. */
    val listRepository get() = repository
    val buyRepository get() = shopRepository

}
