package app.ui.daily

import api.callApi
import app.repository.DailyRewardCoroutine
import com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardViewModel

suspend fun DailyRewardViewModel.getDailyReward() {
    // collect suspends until the flow ends; each emission replaces the inner reward value.
    callApi(DailyRewardCoroutine(repository)).collect { rewardState.value.value = it }
}
