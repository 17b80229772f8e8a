/*
 * Holds the quiz screen's live data. The fragment fills answerLiveData with the question stream,
 * and checkAnswer posts each server verdict to resultLiveData. Both are written from IO coroutines
 * in viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.lanlador.cleansheet.ui.marathon.quiz

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.callApi
import app.repository.MarathonRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class MarathonQuizViewModel(
    val repository: MarathonRepository
) : ViewModel() {
    val answerLiveData by lazy { MutableLiveData<Any>() }
    /**
     * Each result is paired with the answer id that was sent, so the observer knows which option
     * the verdict belongs to.
     */
    val resultLiveData by lazy { MutableLiveData<Pair<ApiResult<*>, Int>>() }

    fun checkAnswer(userMarathonId: Int, questionId: Int, foreignMarathonAnswerId: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.checkAnswer(
                    userMarathonId,
                    questionId,
                    foreignMarathonAnswerId
            ).collect {
                // postValue is used because this runs on an IO thread. If several results are
                // posted before the main thread reads them, only the latest is delivered.
                resultLiveData.postValue(Pair(it, foreignMarathonAnswerId))
            }


        }
    }
}
