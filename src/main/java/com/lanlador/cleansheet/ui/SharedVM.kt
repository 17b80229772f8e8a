package com.lanlador.cleansheet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.appinfo.AppInfoResponse
import app.leaderboard.LeaderboardEntry
import im.h0_2
import kotlinx.coroutines.launch
import model.UserModel
import app.repository.GlobalRepository
import app.repository.LoginRepository
import app.repository.PredictionRepository
import app.repository.ShopRepository

class SharedVM(
    val loginRepository: LoginRepository,
    val globalRepository: GlobalRepository,
    val shopRepository: ShopRepository,
    val predictionRepository: PredictionRepository
) : ViewModel() {
    private val adsFlag = lazy { MutableLiveData<Boolean?>() }
    val secondaryFlag = lazy { MutableLiveData<Boolean?>() }
    val premiumFlag = lazy { MutableLiveData<Boolean?>() }
    val noAdsState = lazy { MutableLiveData<Boolean?>() }
    // Loading of the coins starts on first access.
    val coinState = lazy {
        MutableLiveData<ApiResult<LeaderboardEntry?>?>().also {
            getCoin()
        }
    }
    var userState = MutableLiveData<ApiResult<UserModel?>?>()
    val appInfoState = MutableLiveData<AppInfoResponse?>()
    val predictCountState = lazy {
        MutableLiveData<ApiResult<Int?>?>()
    }
    val extraFlag = lazy { MutableLiveData<Boolean?>() }
    fun checkNoAds() {
        viewModelScope.launch(h0_2.b) {
            shopRepository.checkNoAds().collect {
                noAdsState.value.value = it
            }
        }
    }

    fun getCoinState(): MutableLiveData<ApiResult<LeaderboardEntry?>?> {
        return coinState.value
    }

    /**
     * Each call launches a new collector. Earlier ones keep writing until the ViewModel is
     * cleared, so the last emission from any of them wins.
     */
    fun getCoin() {
        // viewModelScope defaults to the main dispatcher, which lets the collector set LiveData
        // values directly.
        viewModelScope.launch {
            globalRepository.getCoin().collect {
                getCoinState().value = it
            }
        }
    }

    fun getPremiumFlag(): MutableLiveData<Boolean?> {
        return premiumFlag.value
    }

    fun getNoAdsState(): MutableLiveData<Boolean?> {
        return noAdsState.value
    }

    fun getPredictCount() {
        viewModelScope.launch(h0_2.b) {
            predictionRepository.getPredictCount().collect {
                predictCountState.value.value = it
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
        viewModelScope.launch(h0_2.b) {
            // This is a single result rather than a stream, so calling again replaces the previous
            // value.
            appInfoState.value = globalRepository.getAppInfo()
        }
    }

    fun loadUser(forceRefresh: Boolean) {
        // As with getCoin, repeated calls add collectors rather than replacing the running one.
        viewModelScope.launch {
            loginRepository.loadUser(forceRefresh).collect {
                userState.value = it
            }
        }
    }
}
