package com.lanlador.cleansheet.ui.edit_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.LoginRepository
import java.io.File

class EditProfileViewModel(private val repository: LoginRepository): ViewModel() {
    /**
     * Each LiveData is created on first .value access, so the fragment's observe call and the
     * posts here share one instance.
     */
    val destUpdated = lazy { MutableLiveData<Any?>() }
    val reservedWordsLiveData = lazy { MutableLiveData<Any?>() }
    val nickResultMLD = lazy { MutableLiveData<Any?>() }
    val uploadResultMLD = lazy { MutableLiveData<Any?>() }

    fun logOut() {
        viewModelScope.launch {
            // postValue sends the result to the main thread. If the ViewModel is cleared first,
            // viewModelScope cancels and nothing is posted.
            destUpdated.value.postValue(repository.logOut())
        }
    }

    fun saveUser(nickName: String, imagePath: String?, fileResizeImage: File) {
        viewModelScope.launch {
            uploadResultMLD.value.postValue(repository.saveUser(nickName, imagePath, fileResizeImage))
        }
    }
}
