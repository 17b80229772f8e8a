package home.dailyreward

import com.lanlador.cleansheet.ui.home.HomeViewModel

/**
 * Suspends until the repository flow completes; each emitted value goes to dailyRewardResult.
 */
suspend fun HomeViewModel.isDailyRewardActive() {
    homeRepository.isDailyRewardActive().collect {
        dailyRewardResult.j(it)
    }
}
