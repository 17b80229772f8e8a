package com.lanlador.cleansheet.ui.home.leagues

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.repository.RepositoryHolder
import app.repository.ShopRepository
import app.response.MessageResponseModel

class HomeLeaguesViewModel(
    private val repository: RepositoryHolder,
    private val shopRepository: ShopRepository,
) : ViewModel() {
    /**
     * Created lazily on first access. Observers reading getLeaguesInfo receive whatever is posted
     * to leaguesList.
     */
    private val leaguesInfo by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }
    private val leaguesList by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }

    val getLeaguesInfo: MutableLiveData<ApiResult<MessageResponseModel>>
        get() = leaguesList
}
