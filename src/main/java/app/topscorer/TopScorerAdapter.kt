/*
 * RecyclerView adapter for the ranking rows below the leader. Each row shows the rank, name, photo
 * and first team name. It also shows goals and penalties summed over statistics whose league id
 * equals the teamId passed in. A row click calls onPlayerClick with the clicked view and the item
 * at that row's current position.
 */
package app.topscorer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import player.PlayerDataModel
import app.util2.ViewUtils.loadImage

class TopScorerAdapter(
    private val context: Context,
    private val teamId: Int,
    @JvmField val items: List<PlayerDataModel>,
    @JvmField val onPlayerClick: (View, PlayerDataModel) -> Unit
) : RecyclerView.Adapter<TopScorerAdapter.TopScorerViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: TopScorerViewHolder,
        position: Int
    ) {
        val model = items[position]

        // Rank is position plus two because the list starts after the leader, so position 0 shows
        // 2.
        holder.rankText.text = "${position + 2}"
        holder.playerNameText.text = model.player.getName()
        loadImage(context, holder.imagePlayer, model.player.photo, R.drawable.ic_default_avatar)

        if (model.statistics.isNotEmpty()) {
            holder.teamText.text = model.statistics[0].team?.name
        } else {
            // Cleared explicitly so that a recycled holder does not keep the team of a player
            // bound to it earlier.
            holder.teamText.text = null
        }

        // Example: with teamId 39 and statistics for leagues 39 and 140 holding 4 and 1 goals,
        // this shows 4.
        holder.goalText.text = model.statistics.filter { it.league?.id == teamId }.sumOf { it.goals.total }
            .toString()

        holder.penaltyText.text = model.statistics.filter { it.league?.id == teamId }
            .sumOf { it.penalty.scored }.toString()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = TopScorerViewHolder(
        LayoutInflater.from(context).inflate(R.layout.adapter_top_scorer, parent, false)
    )

    inner class TopScorerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText: TextView = view.findViewById(R.id.textRank)
        val imagePlayer: CircleImageView = view.findViewById(R.id.imagePlayer)
        val playerNameText: TextView = view.findViewById(R.id.textPlayerName)
        val teamText: TextView = view.findViewById(R.id.textTeam)
        val penaltyText: TextView = view.findViewById(R.id.textPenalty)
        val goalText: TextView = view.findViewById(R.id.textGoal)

        init {
            view.findViewById<ConstraintLayout>(R.id.layoutRoot).setOnClickListener {
                // absoluteAdapterPosition is negative while the holder has no adapter position,
                // for example during removal, so such clicks are ignored rather than indexing
                // items with -1.
                if (absoluteAdapterPosition >= 0) onPlayerClick(it, items[absoluteAdapterPosition])
            }
        }
    }
}
