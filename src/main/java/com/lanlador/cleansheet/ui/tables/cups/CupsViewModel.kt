/*
 * A ViewModel that keeps a FavoriteCompetitionsRepository and two MutableLiveData<Any> holders,
 * each built lazily on first access.
 */
package com.lanlador.cleansheet.ui.tables.cups

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FavoriteCompetitionsRepository
import app.repository.WildCardRepository

class CupsViewModel(wildCardRepository: WildCardRepository, val repository: FavoriteCompetitionsRepository):ViewModel() {
    val stateLiveData by lazy { MutableLiveData<Any>() }
    val cupsLiveData by lazy { MutableLiveData<Any>() }
}
