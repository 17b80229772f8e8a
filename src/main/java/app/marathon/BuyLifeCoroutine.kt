package app.marathon

import com.lanlador.cleansheet.ui.marathon.MarathonViewModel

suspend fun MarathonViewModel.buyLifeCoroutine(
    requiredTimes: Int
) {
    // Each result from marathonBuyLife is handed to rulesLiveData.j as it arrives.
    repository.marathonBuyLife(requiredTimes).collect { response ->
        rulesLiveData.j(response)
    }
}
