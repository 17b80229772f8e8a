package com.lanlador.cleansheet.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.appinfo.AppInfoResponse
import app.cleansheet.ui.getCupBoosterCoroutine
import app.leaderboard.LeaderboardEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.UserModel
import app.repository.GlobalRepository
import app.repository.LoginRepository
import app.repository.loadUser
import app.repository.PredictionRepository
import app.repository.ShopRepository

class SharedVM(
    val loginRepository: LoginRepository,
    val globalRepository: GlobalRepository,
    val shopRepository: ShopRepository,
    val predictionRepository: PredictionRepository
) : ViewModel() {
    private val adsFlag = lazy { MutableLiveData<Boolean?>() }
    val secondaryFlag by lazy { MutableLiveData<Boolean?>() }
    val premiumFlag by lazy { MutableLiveData<Boolean?>() }
    val noAdsState by lazy { MutableLiveData<Boolean?>() }
    // Loading of the coins starts on first access.
    val coinState by lazy {
        MutableLiveData<ApiResult<LeaderboardEntry?>?>().also {
            getCoin()
        }
    }
    var userState = MutableLiveData<ApiResult<UserModel?>?>()
    val appInfoState = MutableLiveData<AppInfoResponse?>()
    val predictCountState by lazy {
        MutableLiveData<ApiResult<Int?>?>()
    }
    val extraFlag by lazy { MutableLiveData<Boolean?>() }
    fun checkNoAds() {
        viewModelScope.launch(Dispatchers.Main) {
            shopRepository.checkNoAds().collect {
                noAdsState.value = it
            }
        }
    }

    private var coinJob: Job? = null

    /**
     * Each call cancels the previous collector and launches a new one, so only the latest
     * collector writes coinState.
     */
    fun getCoin() {
        // viewModelScope defaults to the main dispatcher, which lets the collector set LiveData
        // values directly.
        // Dispatched rather than run at once, so coinState's initialiser has returned first.
        coinJob?.cancel()
        coinJob = viewModelScope.launch(Dispatchers.Main) {
            globalRepository.getCoin().collect {
                coinState.value = it
            }
        }
    }

    fun getPredictCount() {
        viewModelScope.launch(Dispatchers.Main) {
            predictionRepository.getPredictCount().collect {
                predictCountState.value = it
            }
        }
    }

    /**
     * Exposed as read-only LiveData so callers cannot set the private flag.
     */
    fun getAdsFlag(): LiveData<Boolean?> {
        return adsFlag.value
    }

    fun loadAppInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            // This is a single result rather than a stream, so calling again replaces the previous
            // value.
            appInfoState.value = globalRepository.getAppInfo()
        }
    }

    fun loadUser(forceRefresh: Boolean) {
        // Repeated calls add collectors rather than replacing the running one.
        viewModelScope.launch {
            loginRepository.loadUser(forceRefresh).collect {
                userState.value = it
            }
        }
    }

    /** The user as SelectNameFragment observes it. */
    val userLiveData get() = userState

    /** After a login the user behind the new token is loaded. */
    fun setLoggedIn(loggedIn: Boolean) {
        if (loggedIn) loadUser(true)
    }

    /** Reloads the wallet after something changed the coins. */
    fun refresh() = getCoin()

    /** Home's start reloads the wallet, so the header shows the signed-in user's coins and gems. */
    fun startDataSync() = getCoin()

    /** Home's start loads the cup booster that the prediction dialog reads from extraFlag. */
    fun startStatusSync() {
        viewModelScope.launch(Dispatchers.Main) { getCupBoosterCoroutine(this@SharedVM) }
    }

    /** Applies the dark-mode setting. */
    fun loadTheme() = AppCompatDelegate.setDefaultNightMode(
        if (loginRepository.storage.isNightMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}
