package com.lanlador.cleansheet.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.PredictionRepository
import app.prediction.PredictionsDataModel
import ui.profile.prediction.getPredictionReward

/**
 * Both LiveData are created lazily on first access and hold untyped values.
 */
class ProfileViewModel(val repository: PredictionRepository) : ViewModel() {

    val walletLiveData by lazy {
        MutableLiveData<Any>()
    }

    val profileLiveData by lazy {
        MutableLiveData<Any>()
    }

    /** PredictFragment's claim button (run on IO): the reward result, paired with the prediction, goes to profileLiveData. */
    suspend fun claimReward(prediction: PredictionsDataModel) = getPredictionReward(prediction)
}
