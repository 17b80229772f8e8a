/*
 * Renders one group's table in a RecyclerView, where position 0 is a title row showing the group
 * name and every later position shows the StandingModel at index position - 1. A
 * StandingConfigModel whose pos equals that zero-based index turns on the row's divider and tints
 * it with the config's color string. Clicks on a row's team logo or team name pass the clicked
 * view and that row's team to the optional callback.
 */
package app.cup.groupstage

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.setVisible as setShown
import app.knockout.model.StandingConfigModel
import app.standings.StandingModel
import app.team.TeamModel
import com.foothub.android.R

class CupGroupStageAdapter(
    private val context: Context,
    private val groupName: String,
    @JvmField val models: List<StandingModel>,
    private val standingConfigs: List<StandingConfigModel>,
    itemClickListener: ((View, TeamModel) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only read by the row click listeners; when null, clicks on a logo or name do nothing.
     */
    @JvmField val onItemClick: ((View, TeamModel) -> Unit)? = itemClickListener
    private val titleViewType = 1
    private val itemViewType = 2

    /**
     * The extra row is the title, so an empty models list still yields a count of 1.
     */
    override fun getItemCount(): Int = models.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) titleViewType else itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                val standingConfigModel =
                    standingConfigs.firstOrNull { it.pos == position - 1 }
                // Visibility is set on every bind because recycled rows keep whatever state their
                // previous binding left.
                holder.dividerLine.setShown(standingConfigModel != null, true)
                val standingModel = models[position - 1]
                holder.rankText.text = standingModel.rank.toString()
                standingModel.team.apply {
                    loadLogo(holder.teamLogo)
                    holder.teamNameText.text = getDisplayName()
                }
                holder.gamesText.text = standingModel.all.played.toString()
                holder.winsText.text = standingModel.all.win.toString()
                holder.lossesText.text = standingModel.all.lose.toString()
                holder.drawsText.text = standingModel.all.draw.toString()
                holder.goalDiffText.text = standingModel.goalsDiff.toString()
                holder.pointsText.text = standingModel.points.toString()

                // Without a config the divider was just hidden above, so its tint is left as it
                // is.
                if (standingConfigModel == null) return
                try {
                    // Color.parseColor throws on a string it cannot parse; the catch keeps the
                    // rest of the row bound and leaves the previous tint.
                    holder.dividerLine.background.setTint(Color.parseColor(standingConfigModel.color))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            is TitleViewHolder -> {
                holder.groupNameText.text = context.getString(R.string.group, groupName)
            }
        }
    }

    /**
     * The two view types from getItemViewType map to the title and item layouts; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            itemViewType -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_cup_group_stage_item, parent, false)
            )
            titleViewType -> TitleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_cup_group_stage_title, parent, false)
            )
            else -> throw Exception("Not found Item")
        }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val groupNameText: TextView = itemView.findViewById(R.id.textGroupName)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText: TextView = itemView.findViewById(R.id.textRank)
        val teamLogo: ImageView = itemView.findViewById(R.id.imageTeamLogo)
        val teamNameText: TextView = itemView.findViewById(R.id.textTeam)
        val gamesText: TextView = itemView.findViewById(R.id.textGames)
        val winsText: TextView = itemView.findViewById(R.id.textWon)
        val lossesText: TextView = itemView.findViewById(R.id.textLose)
        val drawsText: TextView = itemView.findViewById(R.id.textDraw)
        val goalDiffText: TextView = itemView.findViewById(R.id.textGoalDiff)
        val pointsText: TextView = itemView.findViewById(R.id.textScore)
        val dividerLine: View = itemView.findViewById(R.id.viewLine)

        /**
         * Listeners are attached once per holder and look up the model on each click, so a
         * recycled holder reports its current row; subtracting 1 skips the title row.
         */
        init {
            teamLogo.setOnClickListener { clicked ->
                onItemClick?.invoke(clicked, models[adapterPosition - 1].team)
            }
            teamNameText.setOnClickListener {
                onItemClick?.invoke(teamNameText, models[adapterPosition - 1].team)
            }
        }
    }
}
