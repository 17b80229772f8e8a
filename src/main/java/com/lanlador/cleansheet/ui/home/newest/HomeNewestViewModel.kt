/*
 * Loads the home "newest" tab. On creation it starts collectors for live matches, today's match,
 * news and marathons, and also fetches the latest votes. It keeps one mutable HomeData that the
 * vote fetch updates and reposts through stateLiveData. Vote saving is delegated to
 * app.home.newest.saveVote, and its results go to votesLiveData.
 */
package com.lanlador.cleansheet.ui.home.newest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import home.HomeNewestDataModel as HomeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.newest.collectLiveMatches
import app.home.newest.collectMarathons
import app.home.newest.collectNews
import app.home.newest.collectTodayMatch
import app.repository.HomeRepository
import app.repository.MarathonRepository
import vote.answer.AnswerVoteResponse
import vote.answer.VoteData

class HomeNewestViewModel(
    val repository: HomeRepository,
    val marathonRepository: MarathonRepository,
) : ViewModel() {
    /**
     * One instance is changed in place and posted again, so observers receive the same object each
     * time; LiveData still dispatches every post.
     */
    val newestState = HomeData()

    val stateLiveData by lazy { MutableLiveData(newestState) }
    val votesLiveData by lazy { MutableLiveData<ApiResult<*>>() }

    /**
     * All collectors run concurrently on Main (their observers set LiveData), so their results arrive in no fixed order.
     */
    init {
        viewModelScope.launch(Dispatchers.Main) { collectLiveMatches(this@HomeNewestViewModel) }
        getLatestVotes()
        viewModelScope.launch(Dispatchers.Main) { collectTodayMatch(this@HomeNewestViewModel) }
        viewModelScope.launch(Dispatchers.Main) { collectNews(this@HomeNewestViewModel) }
        viewModelScope.launch(Dispatchers.Main) { collectMarathons(this@HomeNewestViewModel) }
    }

    /** The fragment calls this inside viewModelScope (main thread), where VoteObserver sets votesLiveData. */
    suspend fun saveVote(voteItem: VoteData, optionIndex: Int) = app.home.newest.saveVote(this, voteItem, optionIndex)

    fun getLatestVotes() {
        // Runs on IO, hence postValue. If emissions arrive faster than the main thread handles
        // them, observers may see only the latest posted state.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getLatestVotes().collect {
                when (it) {
                    is ApiResult.Error -> {
                        // An error records the message and ends loading, but leaves any earlier
                        // vote in place.
                        newestState.errorMessage = it.message
                        newestState.loading = false
                    }
                    is ApiResult.Loading -> {
                        newestState.loading = true
                    }
                    is ApiResult.Success -> {
                        newestState.vote = it.value
                        newestState.loading = false
                    }
                }
                stateLiveData.postValue(newestState)
            }
        }
    }
}
