/*
 * Applies a successful top assist result to the fragment's view. The leader fills the top card
 * directly, and the remaining players go to a new TopAssistAdapter whose rows open a player
 * through PlayerClickAction. The ranking layout and the empty-state widgets are toggled as
 * opposites, so only one of them shows. The top scorer tutorial hint is requested after the card
 * is populated.
 */
package app.ui.topassist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.listeners.ActionClickListener
import player.PlayerDataModel
import app.util2.ViewUtils

                        class TopAssistListener(private val fragment: TopAssistFragment) : (ApiResult.Success<*>) -> Unit {
                        
                            override fun invoke(result: ApiResult.Success<*>) {
                                // The value is cast without checking its element types; a null
                                // value leaves every view as it was.
                                @Suppress("UNCHECKED_CAST")
                                val list = result.value as List<PlayerDataModel>?
                                if (list != null) {
                                    val isEmpty = list.isEmpty()
                                    ViewUtils.setVisible(fragment.requireView().findViewById<ConstraintLayout>(R.id.layoutGoalRanking), !isEmpty, false)
                                    ViewUtils.setVisible(fragment.requireView().findViewById<ImageView>(R.id.imageEmpty), isEmpty, false)
                                    ViewUtils.setVisible(fragment.requireView().findViewById<TextView>(R.id.textMatchIsEmpty), isEmpty, false)
                                    // For 5 players, list[0] fills the card and subList(1, 5)
                                    // gives the adapter 4 rows ranked 2 to 5; a single player
                                    // gives an empty sublist, so no rows appear below the card.
                                    if (!list.isEmpty()) {
                                        // The first player gets the top card, the rest go to the list
                                        fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter =
                                            TopAssistAdapter(fragment.requireContext(), fragment.leagueId, list.subList(1, list.size), PlayerClickAction(fragment))
                                        val playerDataModel = list[0]
                                        fragment.requireView().findViewById<TextView>(R.id.textPlayerName).text = playerDataModel.player.getName()
                                        val circleImageView = fragment.requireView().findViewById<CircleImageView>(R.id.imagePlayer)
                                        fragment.loadImageUrl(circleImageView, playerDataModel.player.imageUrl, R.drawable.ic_default_avatar)
                                        if (playerDataModel.statistics.isNotEmpty()) {
                                            val textView = fragment.requireView().findViewById<TextView>(R.id.textTeamName)
                                            val team = playerDataModel.statistics[0].team
                                            textView.text = team?.getDisplayName(true)
                                            // The logo loads only when the first entry has a team;
                                            // otherwise the logo view is not updated.
                                            if (team != null) {
                                                team.loadLogo(fragment.requireView().findViewById<ImageView>(R.id.imageTeamLogo))
                                            }
                                        }
                                        // This is the same league-filtered assist sum the adapter
                                        // uses, so the leader's total is counted the same way as
                                        // the rows.
                                        var goal = 0
                                        playerDataModel.statistics.filter {
                                            it.league?.id == fragment.leagueId
                                        }.forEach {
                                            goal += it.goals.getAssists()
                                        }
                                        fragment.requireView().findViewById<TextView>(R.id.textGoal).text = goal.toString()
                                        // The card click is set on every result with the current
                                        // leader, replacing any earlier listener.
                                        fragment.requireView().findViewById<View>(R.id.viewTopScorer).setOnClickListener(ActionClickListener(fragment, playerDataModel))
                                        // Requested last, so the hint points at an avatar that
                                        // already shows the leader.
                                        fragment.showTopScorerHint()
                                    }
                                }
                            }
                        }
