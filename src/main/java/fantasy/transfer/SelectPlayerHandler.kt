/*
 * Checks a picked player against the fragment's current squad before adding it. The squad plus the
 * pick is counted per team and per playerId. A repeated player, or more than three players from
 * one team, produces an error text shown as a toast. Otherwise the larger squad is published and
 * the screen closes.
 */
package fantasy.transfer

import android.widget.ImageView
import app.fantasy2.FantasyPlayer
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferFragment

class SelectPlayerHandler(private val fragment: FantasyTransferFragment) : Function1<FantasyPlayer, Unit>{

    override fun invoke(model: FantasyPlayer) {
        // Players with no team all share the null key, so four of them also go over the limit.
        val teamCounts = TeamGrouping(fragment.squadPlayers + model)
            .eachCount()
            .filterValues { it > 3 }
        val playerCounts = ModelGrouping(fragment.squadPlayers + model)
            .eachCount()
            .filterValues {
                it > 1
            }
        // The repeat check wins over the team check; for example, three team-7 players plus a
        // fourth give a count of 4, which is over 3, so the team message is used.
        val errorText = if (playerCounts.isNotEmpty()) {
            fragment.getString(R.string.cantRepetitivePlayerManyTime, model.displayName)
        } else if (teamCounts.isNotEmpty()) {
            fragment.getString(R.string.cantSelect3FromSpecificTeam, model.team?.getDisplayName())
        } else {
            null
        }

        // On success, the squad with the pick last is published and the screen closes by clicking
        // its back button.
        if (errorText.isNullOrEmpty()) {
            fragment.addPlayerViewModel.players.value = fragment.squadPlayers + model
            fragment.requireView().findViewById<ImageView>(R.id.imageBack).callOnClick()
        } else {
            fragment.showToast(errorText)
        }

    }
}
