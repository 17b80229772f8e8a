/*
 * Holds the fantasy repository and a lazily created LiveData of untyped values, which the ranking
 * fragment observes.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.leagues.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FantasyRepository

class FantasyRankingViewModel(val repository: FantasyRepository) :
    ViewModel() {
    val rankingLiveData by lazy { MutableLiveData<Any>() }
}
