/*
 * Shows a league table in a RecyclerView, one row per StandingModel, with each row's rank, logo,
 * name, games played, wins, losses, draws, goal difference and points. A row whose zero-based
 * position matches a StandingConfigModel pos gets a marker line tinted with that config's color.
 * Logo and team-name clicks go to the supplied onItemClick lambda with the clicked view and that
 * row's TeamModel.
 */
package standing

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import app.knockout.model.StandingConfigModel
import app.standings.StandingModel
import app.team.TeamModel
import app.util2.setVisible as showIf

class StandingAdapter(
    private val context: Context,
    @JvmField val teams: List<StandingModel>,
    private val standingConfigs: List<StandingConfigModel>,
    @JvmField val onItemClick: (View, TeamModel) -> Unit
) : RecyclerView.Adapter<StandingAdapter.StandingViewHolder>() {

    override fun getItemCount(): Int = teams.size

    override fun onBindViewHolder(
        holder: StandingViewHolder,
        position: Int
    ) {
        // Matching is on the zero-based adapter position, so a config with pos 0 marks the first
        // row; if two configs share a pos, find keeps only the first.
        val config = standingConfigs.find { it.pos == position }
        val team = teams[position]

        // The marker line is shown only for rows that have a config; rows without one are not
        // tinted.
        holder.lineView.showIf(config != null, true)
        holder.rankView.text = team.rank.toString()
        team.team.loadLogo(holder.logoView)
        holder.teamNameView.text = team.team.getDisplayName()
        holder.gamesView.text = team.all.played.toString()
        holder.winsView.text = team.all.win.toString()
        holder.lossesView.text = team.all.lose.toString()
        holder.drawsView.text = team.all.draw.toString()
        holder.goalDiffView.text = team.goalsDiff.toString()
        holder.scoreView.text = team.points.toString()
        // Color.parseColor throws IllegalArgumentException for a color string it cannot read. That
        // exception is caught and printed, so binding still completes and the background keeps
        // whatever tint it already had.
        config?.let {
            try {
                holder.lineView.background.setTint(Color.parseColor(it.color))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StandingViewHolder = StandingViewHolder(
        LayoutInflater.from(context).inflate(R.layout.adapter_standing, parent, false)
    )

    /**
     * Declared inner so the click listeners can read the adapter's teams and onItemClick. Each
     * view is looked up once when the holder is created, not on every bind.
     */
    inner class StandingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankView = itemView.findViewById<TextView>(R.id.textRank)
        val logoView = itemView.findViewById<ImageView>(R.id.imageTeamLogo)
        val teamNameView = itemView.findViewById<TextView>(R.id.textTeam)
        val gamesView = itemView.findViewById<TextView>(R.id.textGames)
        val winsView = itemView.findViewById<TextView>(R.id.textWon)
        val lossesView = itemView.findViewById<TextView>(R.id.textLose)
        val drawsView = itemView.findViewById<TextView>(R.id.textDraw)
        val goalDiffView = itemView.findViewById<TextView>(R.id.textGoalDiff)
        val scoreView = itemView.findViewById<TextView>(R.id.textScore)
        val lineView = itemView.findViewById<View>(R.id.viewLine)

        init {
            // bindingAdapterPosition is negative (NO_POSITION) while the holder is unbound or
            // being removed; the check keeps teams[...] from being indexed with -1.
            logoView.setOnClickListener { if (bindingAdapterPosition >= 0) onItemClick.invoke(logoView, teams[bindingAdapterPosition].team) }
            teamNameView.setOnClickListener { if (bindingAdapterPosition >= 0) onItemClick.invoke(teamNameView, teams[bindingAdapterPosition].team) }
        }
    }
}
