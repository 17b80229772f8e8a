/*
 * Lists match highlights side by side. Each card shows the home and away logos, the match text
 * built from the teams and the score text built from the goals. Every holder gets the width passed
 * as itemWidth. A click on the card root goes to ActionClickListener together with the adapter and
 * the holder. items, onItemClick and layoutRoot are JVM fields so code outside Kotlin can read
 * them.
 */
package app.highlights2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ActionClickListener
import com.foothub.android.R
import app.highlights.HighlightsDataModel

class HighlightsAdapter(
    private val context: Context,
    @JvmField val items: List<HighlightsDataModel>,
    @JvmField val onItemClick: (View, HighlightsDataModel) -> Unit,
    private val itemWidth: Int
) : RecyclerView.Adapter<HighlightsAdapter.HighlightViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val item = items[position]
        // An item without a fixture sets none of its views; a missing teams or goals part skips
        // only the views that depend on it.
        item.fixture?.let {
            // Each side's logo is loaded only when that side is present.
            it.teams?.home?.loadLogo(holder.imageHomeTeam)
            it.teams?.away?.loadLogo(holder.imageAwayTeam)
            holder.textTeamName.text = it.teams?.getMatchResults(context)
            holder.textResult.text = it.goals?.getFormattedResult(context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        return HighlightViewHolder(
            LayoutInflater.from(context).inflate(R.layout.adapter_highlights, parent, false)
        )
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class HighlightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val layoutRoot: ConstraintLayout = itemView.findViewById(R.id.layoutRoot)
        val imageAwayTeam: ImageView = itemView.findViewById(R.id.imageAwayTeam)
        val imageHomeTeam: ImageView = itemView.findViewById(R.id.imageHomeTeam)
        val textResult: TextView = itemView.findViewById(R.id.textResult)
        val textTeamName: TextView = itemView.findViewById(R.id.textTeamName)

        init {
            // Only the width is fixed, once per holder, for example 42 % of the screen's width. The
            // height stays as the layout defines it.
            layoutRoot.layoutParams.width = itemWidth
            layoutRoot.setOnClickListener(ActionClickListener(this@HighlightsAdapter, this))
        }
    }
}
