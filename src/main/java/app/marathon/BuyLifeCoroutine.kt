package app.marathon

import com.lanlador.cleansheet.ui.marathon.MarathonViewModel

suspend fun MarathonViewModel.buyLifeCoroutine(
    requiredTimes: Int
) {
    // Each result from marathonBuyLife is posted to rulesLiveData as it arrives.
    repository.marathonBuyLife(requiredTimes).collect { response ->
        rulesLiveData.postValue(response)
    }
}
