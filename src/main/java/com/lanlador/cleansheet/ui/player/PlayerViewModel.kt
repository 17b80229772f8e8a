/*
 * Holds the player screen's lazily created result LiveData and exposes the StatsRepository the
 * fragment calls to load it.
 */
package com.lanlador.cleansheet.ui.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import player.PlayerDataModel
import app.repository.StatsRepository

class PlayerViewModel(val repository: StatsRepository) : ViewModel() {
    val playerState: Lazy<MutableLiveData<ApiResult<*>>> = lazy { MutableLiveData() }

}
