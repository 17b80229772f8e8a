package com.lanlador.cleansheet.ui.edit_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.LoginRepository
import app.editprofile.ui.SaveUserCollector
import app.editprofile.ui.logout
import java.io.File

class EditProfileViewModel(val repository: LoginRepository): ViewModel() {
    /**
     * Each LiveData is created on first .value access, so the fragment's observe call and the
     * posts here share one instance.
     */
    val destUpdated = lazy { MutableLiveData<Any?>() }
    val reservedWordsLiveData = lazy { MutableLiveData<Any?>() }
    val nickResultMLD = lazy { MutableLiveData<Any?>() }
    val uploadResultMLD = lazy { MutableLiveData<Any?>() }
    /** Asks the fragment to open the image picker; EditProfileObserver sets it back to false. */
    val imagePickRequest = lazy { MutableLiveData<Boolean>() }

    /** Names the helpers use: the save result is observed through destUpdated (EditProfileObserver 0), the
     *  active sessions through reservedWordsLiveData (1), a session deactivation through nickResultMLD (2). */
    val profileResult get() = destUpdated.value
    val deActiveSessionResult get() = nickResultMLD.value

    fun getActiveSessions() {
        viewModelScope.launch {
            repository.getActiveSessions().collect { reservedWordsLiveData.value.value = it }
        }
    }

    fun logOut() {
        viewModelScope.launch {
            // Each result goes to uploadResultMLD (EditProfileObserver 3, the logout handler). If the
            // ViewModel is cleared first, viewModelScope cancels and nothing is posted.
            logout()
        }
    }

    fun saveUser(nickName: String, imagePath: String?, fileResizeImage: File) {
        viewModelScope.launch {
            repository.saveUser(nickName, imagePath, fileResizeImage).collect(SaveUserCollector(this@EditProfileViewModel))
        }
    }
}
