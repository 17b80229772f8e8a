/*
 * Pairs a repository with one LiveData, built on first read through a lazy delegate and used as a
 * plain MutableLiveData property.
 */
package com.lanlador.cleansheet.ui.tables.league.detail.top_scorer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FavoriteCompetitionsRepository

class TopScorerViewModel(
    val repository: FavoriteCompetitionsRepository
)
    : ViewModel()
{
    val lazyLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
}
