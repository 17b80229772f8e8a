/*
 * Binds live-stream models to fixed-width match cards and reports taps back through onItemClick.
 * Each holder is inflated from one layout and sized to the caller's width, then filled from the
 * model's fixture. A tap resolves its model from the holder's current position. The fragment
 * creates one adapter per league row.
 */
package app.livestream

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ViewUtils
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.FixtureStatusShortEnum
import app.livestream.LiveStreamDataModel

class LiveStreamAdapter(
    private val context: Context,
    @JvmField val models: List<LiveStreamDataModel>,
    @JvmField val onItemClick: (View, LiveStreamDataModel) -> Unit,
    private val itemWidth: Int,
    defaultFlag: Int
) : RecyclerView.Adapter<LiveStreamAdapter.MatchViewHolder>() {

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        val model = models[position]
        val fixture = model.fixture
        // Without a fixture, logos, names and time are cleared, so a reused holder shows none of
        // its previous content.
        if (fixture != null) {
            val fixtureTeams = fixture.teams

            fixtureTeams?.home?.loadLogo(holder.imageHomeTeam)
            fixtureTeams?.away?.loadLogo(holder.imageAwayTeam)

            holder.textTeamName.text = fixtureTeams?.getMatchResults(context)

            // A null status gives a null enum, so it does not match NOT_STARTED and the time is
            // hidden.
            if (fixture.status?.getStatusShortEnum() == FixtureStatusShortEnum.NOT_STARTED) {
                ViewUtils.setVisible(holder.textTime, true)
            } else {
                ViewUtils.setVisible(holder.textTime, false)
            }

            holder.textTime.text = fixture.getFormattedTime().time
        } else {
            holder.imageHomeTeam.setImageDrawable(null)
            holder.imageAwayTeam.setImageDrawable(null)
            holder.textTeamName.text = null
            holder.textTime.text = null
        }

        // These run after both branches, so they settle the final visibility. A live model shows
        // the live badge and hides textTime, and a non-live one does the reverse, whatever the
        // status check above chose.
        ViewUtils.setVisible(holder.imageLive, model.isLive)
        ViewUtils.setVisible(holder.textTime, !model.isLive)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_live_stream, parent, false)
        return MatchViewHolder(itemView)
    }

    inner class MatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.layoutRoot)
        val imageAwayTeam = itemView.findViewById<ImageView>(R.id.imageAwayTeam)
        val imageHomeTeam = itemView.findViewById<ImageView>(R.id.imageHomeTeam)
        val textTime = itemView.findViewById<TextView>(R.id.textTime)
        val textTeamName = itemView.findViewById<TextView>(R.id.textTeamName)
        val imageLive = itemView.findViewById<ImageView>(R.id.imageLive)

        init {
            // Every card takes the width the caller passes, for example widthPercent(40) from the
            // fragment's league rows, instead of the layout's own width.
            layoutRoot.layoutParams.width = itemWidth
            // adapterPosition is negative while the holder is detached or awaiting rebinding. Taps
            // in that state are ignored rather than indexing models with -1.
            layoutRoot.setOnClickListener { if (adapterPosition >= 0) onItemClick(it, models[adapterPosition]) }
        }
    }
}
