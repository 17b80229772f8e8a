package com.lanlador.cleansheet.ui.home.newest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import home.HomeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newest.collectLiveMatches
import newest.collectMarathons
import newest.collectNews
import newest.collectTodayMatches
import app.repository.HomeRepository
import app.repository.MarathonRepository
import vote.answer.AnswerVoteResponse

class HomeNewestViewModel(
    private val repository: HomeRepository,
    private val marathonRepository: MarathonRepository,
) : ViewModel() {
    /**
     * One HomeData instance is mutated and reposted. Observers see its current fields, not a
     * snapshot of each step.
     */
    private val newestState = HomeData()

    val stateLiveData by lazy { MutableLiveData(newestState) }
    val votesLiveData by lazy { MutableLiveData<ApiResult<AnswerVoteResponse>>() }

    /**
     * All collectors run concurrently on IO, so their results arrive in no fixed order.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { collectLiveMatches() }
        getLatestVotes()
        viewModelScope.launch(Dispatchers.IO) { collectTodayMatches() }
        viewModelScope.launch(Dispatchers.IO) { collectNews() }
        viewModelScope.launch(Dispatchers.IO) { collectMarathons() }
    }

    fun getLatestVotes() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getLatestVotes().collect {
                when (it) {
                    is ApiResult.Error -> {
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
                // postValue is needed off the main thread. Posts made before the main thread
                // dispatches are merged, so a brief Loading state may never be observed.
                stateLiveData.postValue(newestState)
            }
        }
    }
}
