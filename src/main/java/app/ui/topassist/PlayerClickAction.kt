/*
 * Turns a row click into navigation: it ignores the clicked view, takes the player id from the
 * bound item and asks the owning fragment to open that player.
 */
package app.ui.topassist

import android.view.View
import player.PlayerDataModel

                        class PlayerClickAction(private val fragment: TopAssistFragment) : Function2<View, PlayerDataModel, Unit> {
                            override fun invoke(view: View, item: PlayerDataModel) {
                                val playerModel = item
                                val playerId = playerModel.player.id
                                fragment.navigateToPlayer(playerId)
                            }
                        }
