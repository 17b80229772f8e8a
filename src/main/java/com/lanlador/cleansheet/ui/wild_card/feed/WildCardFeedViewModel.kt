/*
 * Holds the wild card and fixture repositories plus one LiveData, exposed as a Lazy holder that
 * callers observe through value.
 */
package com.lanlador.cleansheet.ui.wild_card.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FixtureRepository
import app.repository.WildCardRepository

class WildCardFeedViewModel(val repository: WildCardRepository,
                            val fixtureRepository: FixtureRepository) : ViewModel()
{
    val lazyLiveData: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
}
