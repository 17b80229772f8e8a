package com.lanlador.cleansheet.ui.home.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.HomeRepository
import app.repository.saveQuiz
import api.ApiResult
import api.callApi
import app.quiz.QuizAnswerResponse
import app.quiz.QuizDataModel

class HomeQuizViewModel(private val repository: HomeRepository) : ViewModel() {


    /**
     * Loading starts once the ViewModel is created, on the main thread (dispatched, so quizLiveData
     * below exists by then). It is cancelled when viewModelScope is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.Main) {
            repository.loadHomeQuiz().collect { quizLiveData.value = it }
        }
    }

    /**
     * The LiveData is created on the first .value access.
     */
    val quizLiveData by lazy { MutableLiveData<Any>() }

    /** QuizSectionController's answer tap: sends the chosen option; each result goes to the controller's LiveData. */
    fun saveQuiz(quiz: QuizDataModel, answer: Int, result: MutableLiveData<ApiResult<QuizAnswerResponse>>) {
        viewModelScope.launch { callApi { repository.saveQuiz(quiz.id, answer) }.collect { result.value = it } }
    }
}
