/*
 * Holds six independent LiveData streams, each in its own Lazy holder, so each is created only
 * when a caller first reads that holder's value. Default lazy initialization is synchronized, so
 * concurrent first reads share one instance. The four repositories are constructor parameters only
 * and are not kept as properties.
 */
package com.lanlador.cleansheet.ui.team

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FixtureRepository
import app.repository.PredictionRepository
import app.repository.StatsRepository
import app.repository.StreamRepository

class TeamViewModel(
    statsRepository: StatsRepository,
    fixtureRepository: FixtureRepository,
    predictionRepository: PredictionRepository,
    streamRepository: StreamRepository
) : ViewModel()
{
    val liveDataFive: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
    val liveDataTwo: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
    val liveDataThree: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
    val liveDataFour: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
    val liveDataSix: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
    val liveDataOne: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
}
