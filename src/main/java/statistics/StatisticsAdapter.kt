/*
 * Binds a list of past matches, each a LastGamesDataModel or a FixtureDataModel, into equal-width
 * cards showing the league, both teams with logos, a time and a result. onCreateViewHolder
 * inflates the card, and StatisticsHolder forces the card's root width to the width passed in.
 * onBindViewHolder then picks the fields to read by the item's runtime type.
 */
package statistics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.fixture.FixtureDataModel
import app.fixture.model.LastGamesDataModel
import com.foothub.android.R

/**
 * items may hold any type; entries that are neither supported model are left unbound. width is
 * applied to the card root's layout params, which take pixels.
 */
class StatisticsAdapter(
    private val context: Context,
    private val items: List<Any?>,
    private val width: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates StatisticsHolder.
        holder as StatisticsHolder
        // There is no else branch, so a null or other-typed item leaves a recycled holder showing
        // whatever it displayed before.
        when (val lastGame = items[position]) {
            is LastGamesDataModel -> {
                holder.leagueName.text = lastGame.league.displayName

                lastGame.teams.home.let { it ->
                    it.loadLogo(holder.homeImage)
                    holder.homeTeamName.text = it.getDisplayName(true)
                }

                lastGame.teams.away.let { it ->
                    it.loadLogo(holder.awayImage)
                    holder.awayTeamName.text = it.getDisplayName(true)
                }

                holder.time.text = lastGame.getFormattedDate()
                holder.result.text = lastGame.getResultText(context)
            }
            is FixtureDataModel -> {
                // Here league and teams may be null; a missing side skips its logo and name, so
                // those views keep what an earlier binding put there, while the league name is set
                // to null.
                holder.leagueName.text = lastGame.league?.displayName

                lastGame.teams?.home?.let { it ->
                    it.loadLogo(holder.homeImage)
                    holder.homeTeamName.text = it.getDisplayName(true)
                }

                lastGame.teams?.away?.let { it ->
                    it.loadLogo(holder.awayImage)
                    holder.awayTeamName.text = it.getDisplayName(true)
                }

                // Takes only the time part of the formatted value, whereas the LastGamesDataModel
                // branch shows a full formatted date.
                holder.time.text = lastGame.getFormattedTime().time
                holder.result.text = lastGame.getResultText(context)
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StatisticsHolder(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_statistics,
                parent,
                false
            )
        )
    }

    /**
     * Inner so that it can read the adapter's width.
     */
    inner class StatisticsHolder(view: View) : RecyclerView.ViewHolder(view) {

        val leagueName: TextView = view.findViewById(R.id.textLeagueName)

        val homeTeamName: TextView = view.findViewById(R.id.textHomeTeam)
        val homeImage: ImageView = view.findViewById(R.id.imageHomeTeam)

        val awayTeamName: TextView = view.findViewById(R.id.textAwayTeam)
        val awayImage: ImageView = view.findViewById(R.id.imageAwayTeam)

        val time: TextView = view.findViewById(R.id.textTime)
        val result: TextView = view.findViewById(R.id.textResult)

        init {
            // Replaces the layout's own width so that every card gets the width given to the
            // adapter.
            view.findViewById<ConstraintLayout>(R.id.root).layoutParams.width = width
        }
    }

}
