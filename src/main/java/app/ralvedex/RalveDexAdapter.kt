/*
 * Binds a list of match facts into rows that hold a title, a home value and an away value.
 * onBindViewHolder maps each fact's RalveDexEnum to a title string and writes both values as text.
 * It then compares the two with parsePercent and recolours only the larger side with the fact's
 * own colour resource. Each holder saves its text views' starting colours, so every bind can reset
 * them before any recolouring.
 */
package app.ralvedex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.RalveDexEnum
import app.util2.parsePercent
import app.util2.setTextColorRes
import app.ralvedex.model.MatchFactDataModel

/**
 * The list is read by position on each bind, so it should not change without the adapter being
 * notified.
 */
class RalveDexAdapter(
    val context: android.content.Context,
    val matches: List<MatchFactDataModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
     * still gets layout params from the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RalveDexViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_match_facts,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = matches.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only ever creates RalveDexViewHolder, so this cast holds.
        val viewHolder = holder as RalveDexViewHolder
        
        // Holders are recycled, so without this reset a row would keep the highlight colour from
        // an earlier fact whose winning side differed.
        viewHolder.textAway.setTextColor(viewHolder.defaultAwayColors)
        viewHolder.textHome.setTextColor(viewHolder.defaultHomeColors)

        val data = matches[position]
        // This when has no else branch, so adding a RalveDexEnum value fails to compile until a
        // title is mapped here.
        viewHolder.textTitle.text = context.getString(
            when (data.ralveDexEnum) {
                RalveDexEnum.SHOTS_ON_GOAL -> R.string.shotOnTarget
                RalveDexEnum.SHOTS_OFF_GOAL -> R.string.shotOffGoal
                RalveDexEnum.SHOTS_INSIDE_BOX -> R.string.shotInsideBox
                RalveDexEnum.SHOTS_OUTSIDE_BOX -> R.string.shotOutsideBox
                RalveDexEnum.TOTAL_SHOTS -> R.string.totalShot
                RalveDexEnum.BLOCK_SHOTS -> R.string.blockShot
                RalveDexEnum.FOULS -> R.string.fouls
                RalveDexEnum.CORNER_KICKS -> R.string.corners
                RalveDexEnum.OFFSIDES -> R.string.offsides
                RalveDexEnum.BALL_POSSESSION -> R.string.possession
                RalveDexEnum.YELLOW_CARDS -> R.string.yellowCard
                RalveDexEnum.RED_CARDS -> R.string.redCard
                RalveDexEnum.GOALKEEPER_SAVES -> R.string.goolkeeperSaves
                RalveDexEnum.TOTAL_PASSES -> R.string.totalPasses
                RalveDexEnum.PASSES_ACCURATE -> R.string.passAccurate
                RalveDexEnum.PASSES_CORRECT_PERCENT -> R.string.correctPassPercent
            }
        )
        viewHolder.textAway.text = data.away.toString()
        viewHolder.textHome.text = data.home.toString()

        // Equal values match neither branch and both sides keep their default colour; for example
        // home 6 and away 4 colours only the home text.
        when {
            parsePercent(data.home) > parsePercent(data.away) -> {
                viewHolder.textHome.setTextColorRes(data.getColorRes())
            }

            parsePercent(data.away) > parsePercent(data.home) -> {
                viewHolder.textAway.setTextColorRes(data.getColorRes())
            }
        }
    }

    inner class RalveDexViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textAway: TextView = view.findViewById(R.id.textAway)
        val textTitle: TextView = view.findViewById(R.id.textTitle)
        val textHome: TextView = view.findViewById(R.id.textHome)
        /**
         * These are read once, when the holder is created and before any bind has recoloured the
         * views, which is what the reset at the top of onBindViewHolder relies on.
         */
        val defaultAwayColors: android.content.res.ColorStateList = textAway.textColors
        val defaultHomeColors: android.content.res.ColorStateList = textHome.textColors
    }
}
