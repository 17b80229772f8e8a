package com.lanlador.cleansheet.ui.home.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.HomeRepository

class HomeQuizViewModel(private val repository: HomeRepository) : ViewModel() {


    /**
     * Loading starts as soon as the ViewModel is created, on IO. It is cancelled when
     * viewModelScope is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            repository.loadHomeQuiz()
        }
    }

    /**
     * The LiveData is created on the first .value access.
     */
    val quizLiveData = lazy { MutableLiveData<Any>() }
}
