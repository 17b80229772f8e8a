/*
 * Holds the daily reward result LiveData, which the dialog both fills from repository and
 * observes.
 */
package com.lanlador.cleansheet.ui.home.daily_reward

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.repository.HomeRepository

class DailyRewardViewModel(val repository: HomeRepository) : ViewModel() {
    val rewardState by lazy { MutableLiveData<ApiResult<*>>() }
}
