/*
 * Pairs a repository with one LiveData, created only when callers first read the exposed Lazy
 * holder's value.
 */
package com.lanlador.cleansheet.ui.tables.league.detail.standing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FavoriteCompetitionsRepository

class StandingViewModel(
    val repository: FavoriteCompetitionsRepository
) : ViewModel()
{

    val lazyLiveData: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }

}
