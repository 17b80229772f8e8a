/*
 * Holds the favorite-competitions repository, which LeagueDetailFragment calls to toggle
 * favorites, and a lazily created LiveData.
 */
package com.lanlador.cleansheet.ui.tables.league

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FavoriteCompetitionsRepository

class LeagueViewModel(val repository: FavoriteCompetitionsRepository) : ViewModel() {

    val stateLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
}
