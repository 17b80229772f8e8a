/*
 * Handles a successful message response by showing its message as a toast on the leagues fragment.
 * It does nothing when either the body or its message is null.
 */
package app.fantasy.leagues

import api.ApiResult
import app.response.MessageResponseModel
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeaguesFragment

class LeagueNameHandler(fragment: FantasyMyLeaguesFragment) :
    Function1<ApiResult.Success<MessageResponseModel>, Unit> {
    private val fragment: FantasyMyLeaguesFragment
    override fun invoke(obj: ApiResult.Success<MessageResponseModel>) {
        val messageResponseModel: MessageResponseModel? = obj.value
        messageResponseModel?.message?.let { fragment.showToast(it) }
    }

    init {
        this.fragment = fragment
    }
}
