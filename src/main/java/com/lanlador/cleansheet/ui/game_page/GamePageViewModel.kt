/*
 * Holds the LiveData that the game page's sections read, and starts one loader per section against
 * it. Each holder is created on first read, and later reads return that same instance, so
 * observers and loaders share it. A load call builds a loader from this view model and the chosen
 * fixture or team ids, then runs its load() in viewModelScope. That work is cancelled when the
 * view model is cleared.
 */
package com.lanlador.cleansheet.ui.game_page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import game.page.FixtureLoader
import game.page.GameEventLoader
import game.page.GameStatisticsLoader
import game.page.HighlightsLoader
import game.page.LineUpLoader
import game.page.LiveStreamLoader
import game.page.RalveDexLoader
import kotlinx.coroutines.launch
import api.ApiResponseModel
import api.ApiResult
import app.fixtures.model.GameEventsDataModel
import app.fixture.FixtureDataModel
import app.livestream.LiveStreamDataModel as FormModel
import app.highlights.HighlightsDataModel
import lineup2.AllLineupModel
import app.repository.FixtureRepository
import app.repository.PredictionRepository
import app.repository.StatsRepository
import app.repository.StreamRepository
import app.fixture.model.FixtureStatisticsResponseModel

/**
 * Of the four repositories, only the last three are kept as public properties; statsRepository is
 * a constructor parameter only.
 */
class GamePageViewModel(
    statsRepository: StatsRepository,
    val fixtureRepository: FixtureRepository,
    val predictionRepository: PredictionRepository,
    val streamRepository: StreamRepository,
): ViewModel() {

    /**
     * Backs both lineUp and fixtureResult(). Being lazy, no LiveData is built for a section the
     * page never reads.
     */
    private val lineupLazy = lazy { MutableLiveData<ApiResult<AllLineupModel?>>() }
    /**
     * Unlike the other holders, this Lazy itself is public and ralveDexLiveData unwraps it. Its
     * value type is Any?, so readers must cast what they get.
     */
    val ralveDexState = lazy { MutableLiveData<Any?>() }
    private val detailLazy = lazy { MutableLiveData<GameEventsDataModel?>() }
    private val statisticsLazy = lazy { MutableLiveData<ApiResult<FixtureStatisticsResponseModel?>>() }
    private val highlightsLazy = lazy { MutableLiveData<ApiResult<ApiResponseModel<List<HighlightsDataModel>>>>() }
    private val formLazy = lazy { MutableLiveData<ApiResult<ApiResponseModel<List<FormModel>>>>() }
    private val fixtureLazy = lazy { MutableLiveData<ApiResult<FixtureDataModel?>>() }

    val fixtureData: MutableLiveData<ApiResult<FixtureDataModel?>>
        get() = fixtureLazy.value

    val gameEvents: MutableLiveData<GameEventsDataModel?>
        get() = detailLazy.value

    val statistics: MutableLiveData<ApiResult<FixtureStatisticsResponseModel?>>
        get() = statisticsLazy.value

    val highlightLinks: MutableLiveData<ApiResult<ApiResponseModel<List<HighlightsDataModel>>>>
        get() = highlightsLazy.value

    val lineUp: MutableLiveData<ApiResult<AllLineupModel?>>
        get() = lineupLazy.value

    val formLiveData: MutableLiveData<ApiResult<ApiResponseModel<List<FormModel>>>>
        get() = formLazy.value

    /** Other names the page's fragments read: GamePageFragment clears gameStatistics, StatisticsFragment
     *  observes statistics, LineupFragment the lineup through fixtureResult(), RalveDexFragment ralveDexLiveData. */
    val gameStatistics get() = statistics
    /**
     * Returns the very same LiveData as lineUp, not a separate fixture result; the fixture itself
     * lives in fixtureData.
     */
    fun fixtureResult() = lineUp
    val ralveDexLiveData get() = ralveDexState.value

    /** The prediction and highlights GamePageFragment's action button reads; GamePageFragment clears it. */
    val predictionData by lazy { MutableLiveData<PredictionState>() }

    /**
     * GamePageFragment starts each section's load; each runs in viewModelScope on the main thread,
     * where the game/page collectors set the LiveData above (formLiveData holds the live streams).
     */
    fun loadGameEvents(fixture: FixtureDataModel) = viewModelScope.launch { GameEventLoader(this@GamePageViewModel, fixture).load() }
    /**
     * Each call launches a new coroutine and returns its Job. A second call before the first
     * finishes runs two loaders side by side, and nothing here cancels the earlier one.
     */
    fun loadLineUp(fixture: FixtureDataModel) = viewModelScope.launch { LineUpLoader(this@GamePageViewModel, fixture).load() }
    /**
     * Either team id may be null; both are passed to GameStatisticsLoader unchanged.
     */
    fun loadGameStatistics(homeTeamId: Int?, awayTeamId: Int?) =
        viewModelScope.launch { GameStatisticsLoader(this@GamePageViewModel, homeTeamId, awayTeamId).load() }
    fun loadFixture(fixture: FixtureDataModel) = viewModelScope.launch { FixtureLoader(this@GamePageViewModel, fixture).load() }
    fun loadRalveDex(fixture: FixtureDataModel) = viewModelScope.launch { RalveDexLoader(this@GamePageViewModel, fixture).load() }
    fun loadHighlights(fixture: FixtureDataModel) = viewModelScope.launch { HighlightsLoader(this@GamePageViewModel, fixture).load() }
    fun loadLiveStream(fixture: FixtureDataModel) = viewModelScope.launch { LiveStreamLoader(this@GamePageViewModel, fixture).load() }
}
