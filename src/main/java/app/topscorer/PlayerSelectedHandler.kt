/*
 * Click handler that passes the clicked player's id to the fragment's openPlayer; the view
 * argument is unused.
 */
package app.topscorer

import android.view.View
import player.PlayerDataModel

class PlayerSelectedHandler(
    private val fragment: TopScorerFragment
) : (View, PlayerDataModel) -> Unit {

    override operator fun invoke(view: View, item: PlayerDataModel) {
        fragment.openPlayer(item.player.id)
    }
}
