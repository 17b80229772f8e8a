package com.lanlador.cleansheet.ui.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import player.PlayerDataModel
import app.repository.StatsRepository

class PlayerViewModel(val repository: StatsRepository) : ViewModel() {
    /**
     * Created on first access; the observer and the loader share this single instance.
     */
    val playerState: Lazy<MutableLiveData<PlayerDataModel>> = lazy { MutableLiveData() }

}
