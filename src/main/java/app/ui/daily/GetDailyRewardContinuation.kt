package app.ui.daily

import api.callApi
import app.repository.DailyRewardCoroutine
import com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardViewModel

suspend fun DailyRewardViewModel.getDailyReward() {
    // collect suspends until the flow ends; each emission is posted to rewardState (callers may run it off the main thread).
    callApi { DailyRewardCoroutine(repository).invoke() }.collect { rewardState.postValue(it) }
}
