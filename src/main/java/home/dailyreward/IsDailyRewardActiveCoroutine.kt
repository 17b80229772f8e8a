package home.dailyreward

import com.lanlador.cleansheet.ui.home.HomeViewModel

/**
 * Suspends until the repository flow completes; each emitted value is posted to dailyRewardLiveData.
 */
suspend fun HomeViewModel.isDailyRewardActive() {
    repository.isDailyRewardActive().collect {
        dailyRewardLiveData.postValue(it)
    }
}
