/*
 * Holds a lazily created LiveData for a list of fantasy players, empty until something sets it.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fantasy2.FantasyPlayer
import app.repository.FantasyRepository

class AddPlayerTransferViewModel(
    repository: FantasyRepository
) : ViewModel() {

    val players by lazy { MutableLiveData<List<FantasyPlayer>>() }
}
