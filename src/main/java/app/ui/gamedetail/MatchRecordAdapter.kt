/*
 * Binds fixture events to rows of adapter_match_record, each showing the elapsed minute and, on
 * the home or away side, the event's icons and name. The side is chosen by matching the event's
 * team id against the ids passed in, so an event from neither team shows only its time. Each bind
 * first hides every side view, because holders are reused and would otherwise keep the previous
 * event's icons and text.
 */
package app.ui.gamedetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fixtures.model.FixtureEventDataModel
import com.foothub.android.R
import app.util2.setVisible

class MatchRecordAdapter(
    private val context: Context,
    private val homeTeamId: Int?,
    private val awayTeamId: Int?,
    private val events: List<FixtureEventDataModel>,
) : RecyclerView.Adapter<MatchRecordAdapter.MatchRecordViewHolder>() {

    override fun onBindViewHolder(holder: MatchRecordViewHolder, position: Int) {
        with(holder) {
            // The text views and first images are set INVISIBLE, which keeps their space in the
            // row, while the second images go through setVisible.
            textHomePlayer.visibility = View.INVISIBLE
            textAwayPlayer.visibility = View.INVISIBLE
            imageAwayPlayer.visibility = View.INVISIBLE
            imageHomePlayer.visibility = View.INVISIBLE
            imageHomePlayer2.setVisible(isVisible = false)
            imageAwayPlayer2.setVisible(isVisible = false)

            val event = events[position]
            textTime.text = event.time.elapsed.toString()
            // With homeTeamId 33 and awayTeamId 40, an event for team 40 fills the away views, and
            // an event for team 50 matches neither branch and leaves both sides hidden.
            when (event.team.id) {
                homeTeamId -> bindEventPlayers(
                    imageHomePlayer,
                    imageHomePlayer2,
                    textHomePlayer,
                    event
                )
                awayTeamId -> bindEventPlayers(
                    imageAwayPlayer,
                    imageAwayPlayer2,
                    textAwayPlayer,
                    event
                )
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchRecordViewHolder =
        MatchRecordViewHolder(
            LayoutInflater.from(context).inflate(R.layout.adapter_match_record, parent, false)
        )

    override fun getItemCount(): Int = events.size

    /**
     * Shows only the parts getEventIcons supplies: playerImage and assistImage are converted with
     * toInt() and set as image resources, and name becomes the text. A null part leaves its view
     * hidden from the reset in onBindViewHolder.
     */
    fun bindEventPlayers(
        playerImage: ImageView,
        playerImage2: ImageView,
        playerTextView: TextView,
        event: FixtureEventDataModel
    ) {
        val eventIcon = event.getEventIcons()
        
        eventIcon.playerImage?.let {
            playerImage.apply { setImageResource(it.toInt()) }.setVisible(isVisible = true)
        }
        
        eventIcon.assistImage?.let {
            playerImage2.apply { setImageResource(it.toInt()) }.setVisible(isVisible = true)
        }
        
        eventIcon.name?.let {
            playerTextView.apply { text = it }.setVisible(isVisible = true)
        }
    }

    /**
     * Looks up the row's seven views once when the holder is created, so binding does not search
     * the layout again.
     */
    inner class MatchRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textAwayPlayer: TextView = itemView.findViewById(R.id.textAwayPlayer)
        val imageAwayPlayer: ImageView = itemView.findViewById(R.id.imageAwayPlayer)
        val imageAwayPlayer2: ImageView = itemView.findViewById(R.id.imageAwayPlayer2)
        val textTime: TextView = itemView.findViewById(R.id.textTime)
        val imageHomePlayer: ImageView = itemView.findViewById(R.id.imageHomePlayer)
        val imageHomePlayer2: ImageView = itemView.findViewById(R.id.imageHomePlayer2)
        val textHomePlayer: TextView = itemView.findViewById(R.id.textHomePlayer)
    }
}
