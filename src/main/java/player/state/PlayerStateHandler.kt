/*
 * Handles a successful player result. A non-null PlayerDataModel payload becomes the fragment's
 * current player before the views are bound, and a null payload does nothing.
 */
package player.state

import api.ApiResult
import com.lanlador.cleansheet.ui.player.PlayerFragment
import player.PlayerDataModel

class PlayerStateHandler(
    private val fragment: PlayerFragment
) : Function1<ApiResult.Success<*>, Unit> {

    override fun invoke(p1: ApiResult.Success<*>) {
        val value = p1.value as PlayerDataModel?
        if (value != null) {
            fragment.currentPlayerModel = value
            fragment.bindPlayer()
        }
    }
}
