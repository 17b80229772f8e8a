package com.lanlador.cleansheet.ui.game_page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResponseModel
import api.ApiResult
import app.fixtures.model.GameEventsDataModel
import app.fixture.FixtureDataModel
import form.FormModel
import app.highlights.HighlightsDataModel
import lineup2.AllLineupModel
import app.repository.FixtureRepository
import app.repository.PredictionRepository
import app.repository.StatsRepository
import app.repository.StreamRepository
import app.fixture.model.FixtureStatisticsResponseModel

/**
 * Holds one LiveData per game page section. The repositories are public properties;
 * statsRepository is only a constructor parameter and is not kept.
 */
class GamePageViewModel(
    statsRepository: StatsRepository,
    val fixtureRepository: FixtureRepository,
    val predictionRepository: PredictionRepository,
    val streamRepository: StreamRepository,
): ViewModel() {

    /**
     * Each holder is built on the first read of its getter, and later reads return that same
     * instance, so observers stay attached to one object.
     */
    private val lineupLazy = lazy { MutableLiveData<ApiResult<AllLineupModel?>>() }
    private val standingsLazy = lazy { MutableLiveData<Any?>() }
    private val detailLazy = lazy { MutableLiveData<GameEventsDataModel?>() }
    private val statisticsLazy = lazy { MutableLiveData<ApiResult<FixtureStatisticsResponseModel?>>() }
    private val highlightsLazy = lazy { MutableLiveData<ApiResult<ApiResponseModel<List<HighlightsDataModel>>>>() }
    private val formLazy = lazy { MutableLiveData<ApiResult<ApiResponseModel<List<FormModel>>>>() }
    private val fixtureLazy = lazy { MutableLiveData<ApiResult<FixtureDataModel?>>() }

    /**
     * The getters hand out the mutable holder itself, so callers can both post and observe.
     */
    val fixtureLiveData: MutableLiveData<ApiResult<FixtureDataModel?>>
        get() = fixtureLazy.value

    val detailLiveData: MutableLiveData<GameEventsDataModel?>
        get() = detailLazy.value

    val statisticsLiveData: MutableLiveData<ApiResult<FixtureStatisticsResponseModel?>>
        get() = statisticsLazy.value

    val highlightsLiveData: MutableLiveData<ApiResult<ApiResponseModel<List<HighlightsDataModel>>>>
        get() = highlightsLazy.value

    val lineupLiveData: MutableLiveData<ApiResult<AllLineupModel?>>
        get() = lineupLazy.value

    val formLiveData: MutableLiveData<ApiResult<ApiResponseModel<List<FormModel>>>>
        get() = formLazy.value
}
