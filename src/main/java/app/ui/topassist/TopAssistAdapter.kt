/*
 * Renders the ranked assist list that sits below the top card, with one row per player after the
 * leader. Each view holder looks up its widgets once. onBindViewHolder then fills them from the
 * player model at that position: rank, name, avatar, the first listed team and an assist total
 * limited to the adapter's league. Row clicks are wired once per holder in its init block, through
 * a ClickDispatcher given the adapter and the holder.
 */
package app.ui.topassist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import player.PlayerDataModel
import app.util2.ViewUtils

                        class TopAssistAdapter(
                            val context: Context,
                            val leagueId: Int,
                            playerModels: List<PlayerDataModel>,
                            val onItemClick: (view: View, item: PlayerDataModel) -> Unit
                        ) :
                            RecyclerView.Adapter<TopAssistAdapter.PlayerViewHolder>() {
                        
                            companion object {
                                const val viewType = 0
                            }
                        
                            /**
                             * Fixed list given at construction with no way to replace it, so new
                             * data means building a new adapter, as TopAssistListener does on each
                             * result.
                             */
                            val playerModels: List<PlayerDataModel> = playerModels
                        
                            /**
                             * Finds every row widget once at creation, so binding a recycled row
                             * does no further view searches.
                             */
                            inner class PlayerViewHolder(view: View) :
                                RecyclerView.ViewHolder(view) {
                                val textRank: TextView =
                                    itemView.findViewById(R.id.textRank)
                                val imagePlayer: CircleImageView =
                                    itemView.findViewById(R.id.imagePlayer)
                                val textPlayerName: TextView =
                                    itemView.findViewById(R.id.textPlayerName)
                                val textTeam: TextView =
                                    itemView.findViewById(R.id.textTeam)
                                val textGoal: TextView =
                                    itemView.findViewById(R.id.textGoal)
                        
                                /**
                                 * Wires the click on the row's root layout once per holder rather
                                 * than on every bind; the inflated layout must contain layoutRoot,
                                 * or the setOnClickListener call fails on a null view.
                                 */
                                init {
                                    val viewRoot = itemView.findViewById<ConstraintLayout>(R.id.layoutRoot)
                                    viewRoot.setOnClickListener(
                                        ClickDispatcher(
                                            this@TopAssistAdapter,
                                            this
                                        )
                                    )
                                }
                            }
                        
                            override fun getItemCount(): Int {
                                return playerModels.size
                            }
                        
                            override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
                                val teamModel = playerModels[position]
                                // The first player is shown above the list, so the list starts at rank 2
                                val rank = position + 2
                                // Fallback drawable passed to ViewUtils.loadImage together with
                                // the player's image URL.
                                val imageRes = R.drawable.ic_default_avatar
                                holder.textRank.text = rank.toString()
                                holder.textPlayerName.text = teamModel.player.getName()
                                ViewUtils.loadImage(
                                    context,
                                    holder.imagePlayer,
                                    teamModel.player.imageUrl,
                                    imageRes
                                )
                                // Only the first statistics entry names the team; with no entries
                                // the team text is not set during this bind.
                                if (teamModel.statistics.isNotEmpty()) {
                                    val statistics = teamModel.statistics[0]
                                    holder.textTeam.text = statistics.team?.name
                                }
                                // Assists are summed over every statistics entry whose league id
                                // equals leagueId, and entries with a null league never match. For
                                // example, entries of 3 and 2 assists in this league plus 4 in
                                // another league give 5.
                                val statisticLeagues = teamModel.statistics.filter {
                                    it.league?.id == leagueId
                                }
                                var goal = 0
                                statisticLeagues.forEach {
                                    goal += it.goals.getAssists()
                                }
                                holder.textGoal.text = goal.toString()
                            }
                        
                            override fun onCreateViewHolder(
                                parent: ViewGroup,
                                viewType: Int
                            ): PlayerViewHolder {
                                // attachToRoot is false because RecyclerView attaches the row
                                // itself, while parent still supplies the layout params.
                                val layoutInflater = LayoutInflater.from(context)
                                val view =
                                    layoutInflater.inflate(R.layout.adapter_top_assist, parent, false)
                                return PlayerViewHolder(view)
                            }
                        }
