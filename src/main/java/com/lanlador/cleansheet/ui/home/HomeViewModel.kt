/*
 * Holds the daily reward result for HomeFragment; its LiveData is created on first read and reused
 * after that.
 */
package com.lanlador.cleansheet.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.dailyreward.DailyRewardActiveModel
import app.repository.HomeRepository

class HomeViewModel(val repository: HomeRepository): ViewModel() {

    /**
     * dailyRewardLiveData and dailyRewardResult both return this one instance.
     */
    private val dailyRewardLazy = lazy { MutableLiveData<ApiResult<DailyRewardActiveModel?>>() }

    val dailyRewardLiveData: MutableLiveData<ApiResult<DailyRewardActiveModel?>>
        get() = dailyRewardLazy.value

    /** The name ResultObserver uses to clear the result once shown. */
    val dailyRewardResult get() = dailyRewardLiveData
}
