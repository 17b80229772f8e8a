/*
 * Handles a successful transfer: it toasts the server message, pops two back-stack entries, then
 * opens the lineup screen for the fragment's league and team.
 */
package app.fantasy.transfer

import androidx.navigation.fragment.findNavController
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupFragment
import com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm.FantasyConfirmTransferFragment

class TransferCompleteCallback(private val fragment: FantasyConfirmTransferFragment) : Function1<ApiResult.Success<*>, Unit> {
    override fun invoke(result: ApiResult.Success<*>) {
        fragment.showToast(result.message)

        //Pop two times to the lineup
        fragment.findNavController().popBackStack()
        fragment.findNavController().popBackStack()
        // Navigation runs after both pops, so the lineup opens on top of whatever is left in the
        // stack.
        fragment.findNavController().navigate(R.id.fantasyLineupFragment,  FantasyLineupFragment.createArguments(fragment.fantasyLeagueId, fragment.teamId), null)
    }
}
