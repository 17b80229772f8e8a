/*
 * Runs the transfer request for a team on the IO dispatcher and publishes the repository's result
 * for the confirm fragment to observe.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fantasy2.FantasyPlayer
import app.repository.FantasyRepository

class FantasyConfirmTransferViewModel(val repository: FantasyRepository) : ViewModel() {

    val resultLiveData by lazy {
        MutableLiveData<Any>()
    }

    fun transferPlayers(transferList: List<Pair<FantasyPlayer, FantasyPlayer>>, teamId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            resultLiveData.postValue(repository.transferPlayers(transferList, teamId))
        }
    }
}
