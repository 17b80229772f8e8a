/*
 * Fills the special live stream layout from highlight models, deciding from whether each item has
 * a fixture which views show. Every bind sets visibility for both the description and all match
 * views, so a recycled card does not keep the other kind's layout. Image size is fixed once per
 * holder from imageSize. The click listener is attached at creation and looks the item up at tap
 * time.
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
import app.highlights.HighlightsDataModel
import app.util2.ViewUtils
import com.foothub.android.R

/**
 * The large cards of the special highlights row, laid out like the special live streams: the
 * highlight's image and, for a match, both teams and the score, otherwise its description.
 */
class SpecialHighlightsAdapter(
    private val context: Context,
    private val items: List<HighlightsDataModel>,
    private val onItemClick: (View, HighlightsDataModel) -> Unit,
    private val imageSize: Int
) : RecyclerView.Adapter<SpecialHighlightsAdapter.HighlightViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HighlightViewHolder(
        LayoutInflater.from(context).inflate(R.layout.adapter_live_stream_special, parent, false)
    )

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val item = items[position]
        ViewUtils.loadImage(context, holder.image, item.image, R.drawable.place_holder)
        val fixture = item.fixture
        // For example, a highlight with fixture=null shows its description and hides the result
        // and both teams.
        val isMatch = fixture != null
        ViewUtils.setVisible(holder.textDesc, !isMatch)
        ViewUtils.setVisible(holder.textResult, isMatch)
        ViewUtils.setVisible(holder.textHomeTeam, isMatch)
        ViewUtils.setVisible(holder.imageHomeTeam, isMatch)
        ViewUtils.setVisible(holder.textAwayTeam, isMatch)
        ViewUtils.setVisible(holder.imageAwayTeam, isMatch)
        // The playing label is hidden for every highlight.
        ViewUtils.setVisible(holder.textPlaying, false)
        // Set for matches too, where this view is hidden.
        holder.textDesc.text = item.description
        holder.textLeagueName.text = item.appLeagueModel?.faName.orEmpty()
        holder.textTime.text = fixture?.getFormattedTime()?.date.orEmpty()
        // The fixture's league logo wins, then the app league's, with the default team logo as the
        // fallback image.
        ViewUtils.loadImage(context, holder.imageLeagueLogo, fixture?.league?.logo ?: item.appLeagueModel?.logo, R.drawable.ic_default_team_logo)
        // Team name and logo are written only when the fixture has that side.
        fixture?.teams?.home?.let {
            it.loadLogo(holder.imageHomeTeam)
            holder.textHomeTeam.text = it.getDisplayName(true)
        }
        fixture?.teams?.away?.let {
            it.loadLogo(holder.imageAwayTeam)
            holder.textAwayTeam.text = it.getDisplayName(true)
        }
        // With no fixture or no goals, the text is set to null, which empties the hidden result
        // view.
        holder.textResult.text = fixture?.goals?.getFormattedResult(context)
    }

    inner class HighlightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layoutRoot: ConstraintLayout = view.findViewById(R.id.layoutRoot)
        val image: ImageView = view.findViewById(R.id.image)
        val textPlaying: TextView = view.findViewById(R.id.textPlaying)
        val textDesc: TextView = view.findViewById(R.id.textDesc)
        val textResult: TextView = view.findViewById(R.id.textResult)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val textLeagueName: TextView = view.findViewById(R.id.textLeagueName)
        val imageLeagueLogo: ImageView = view.findViewById(R.id.imageLeagueLogo)
        val imageHomeTeam: ImageView = view.findViewById(R.id.imageHomeTeam)
        val textHomeTeam: TextView = view.findViewById(R.id.textHomeTeam)
        val imageAwayTeam: ImageView = view.findViewById(R.id.imageAwayTeam)
        val textAwayTeam: TextView = view.findViewById(R.id.textAwayTeam)

        init {
            // Same 2:1 image as the special live stream cards.
            image.layoutParams.width = imageSize
            // Integer division: an imageSize of 301 gives 301 by 150.
            image.layoutParams.height = imageSize / 2
            // bindingAdapterPosition is -1 while the row is being removed, so such taps are
            // dropped. Otherwise it is read at tap time and follows moves.
            layoutRoot.setOnClickListener { if (bindingAdapterPosition >= 0) onItemClick(it, items[bindingAdapterPosition]) }
        }
    }
}
