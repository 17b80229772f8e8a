/*
 * Sends one vote choice for the given VoteData id and option index through callApi, and
 * VoteObserver relays each result to votesLiveData.
 */
package app.home.newest

import api.callApi
import app.repository.SaveVoteCoroutine
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import vote.answer.VoteData

internal suspend fun saveVote(viewModel: HomeNewestViewModel, voteItem: VoteData, optionIndex: Int) {
    callApi { SaveVoteCoroutine(viewModel.repository, voteItem.id, optionIndex).save() }
        .collect(VoteObserver(viewModel))
}
