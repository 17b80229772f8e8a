/*
 * Sends a batch of transfers for one team and feeds every result the repository flow emits to the
 * view model.
 */
package app.fantasy.transfer

import com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm.FantasyConfirmTransferViewModel
import app.fantasy2.FantasyPlayer

suspend fun transferPlayers(
    players: List<Pair<FantasyPlayer, FantasyPlayer>>,
    viewModel: FantasyConfirmTransferViewModel,
    teamId: Int,
) {
    // Index i of both arrays describes the same swap; a player with a null id throws here, before
    // any request is made.
    val oldPlayerIds = players.map { it.first.playerId!! }.toIntArray()
    val newPlayerIds = players.map { it.second.playerId!! }.toIntArray()
    viewModel.repository.transferPlayers(
        teamId = teamId,
        newPlayerIds = newPlayerIds,
        oldPlayerIds = oldPlayerIds
    )
        .collect(TransferResultCollector(viewModel))
}
