/*
 * Binds LiveStreamDataModel entries into cards of two shapes. An entry with a fixture is drawn as
 * a match, with home and away names and logos, result, league logo and name, and time. An entry
 * without one is drawn as a plain item with description, logo and time. Each holder sizes its main
 * image and attaches its click listener once, when it is created, so onBindViewHolder only sets
 * content and visibility.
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
import app.chat.binding.ClickDispatcher
import app.util2.ViewUtils
import com.foothub.android.R
import com.google.android.material.imageview.ShapeableImageView

class LiveStreamAdapter2(
    val context: Context,
    val models: List<LiveStreamDataModel>,
    val onItemClick: (view: View, item: LiveStreamDataModel) -> Unit,
    val imageSize: Int
) : RecyclerView.Adapter<LiveStreamAdapter2.MatchViewHolder>(){

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        return MatchViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_live_stream_special,parent,false))

    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        // Cleared first because the match branch sets the league name only when leagueInfo and its
        // faName are both present; a recycled holder would otherwise keep the previous card's
        // name.
        holder.textLeagueName.text = ""
        val item = models[position]
        ViewUtils.bindText(holder.textPlaying,item.playing,true)
        ViewUtils.loadImage(context,holder.image,item.imageUrl,R.drawable.place_holder)

        // The fixture alone picks the shape; the six visibility calls below keep the description
        // and the match views mutually exclusive, so a holder reused across both kinds shows only
        // the right set.
        val isMatch = item.fixture != null

        ViewUtils.setVisible(holder.textDesc,! isMatch)
        ViewUtils.setVisible(holder.textResult,isMatch)
        ViewUtils.setVisible(holder.textHomeTeam,isMatch)
        ViewUtils.setVisible(holder.imageHomeTeam,isMatch)
        ViewUtils.setVisible(holder.textAwayTeam,isMatch)
        ViewUtils.setVisible(holder.imageAwayTeam,isMatch)

        if(item.fixture==null){
            holder.textDesc.text = item.description ?: ""
            // In a non-match card the result text fills the league-name slot, and null fields
            // become empty strings so no earlier text survives recycling.
            holder.textLeagueName.text = item.result ?: ""
            holder.textTime.text = item.time ?: ""
            ViewUtils.loadImage(context,holder.imageLeagueLogo,item.logoUrl,R.drawable.ic_default_team_logo)

        }else{
            item.leagueInfo?.let {
                if(it.faName!=null){
                    holder.textLeagueName.text = it.faName
                }
            }
            item.fixture?.apply {
                // Team texts and logos are reset to empty and the default logo before the
                // null-safe team blocks, so a fixture lacking teams, home or away never shows the
                // previous card's team.
                holder.textHomeTeam.text = ""
                holder.textAwayTeam.text = ""
                ViewUtils.loadImage(context,holder.imageHomeTeam,null,R.drawable.ic_default_team_logo)
                ViewUtils.loadImage(context,holder.imageAwayTeam,null,R.drawable.ic_default_team_logo)
                teams?.home?.apply {
                    this.loadLogo(holder.imageHomeTeam)
                    holder.textHomeTeam.text = this.getDisplayName(true)
                }
                teams?.away?.apply {
                    this.loadLogo(holder.imageAwayTeam)
                    holder.textAwayTeam.text = this.getDisplayName(true)
                }
                ViewUtils.loadImage(context,holder.imageLeagueLogo,league?.logo,R.drawable.ic_default_team_logo)
                holder.textTime.text = this.getFormattedTime().time
                // When goals is null the text becomes null, which a TextView shows as empty.
                holder.textResult.text = goals?.getFormattedResult(context)
            }
        }
    }
    inner class MatchViewHolder(view :View) : RecyclerView.ViewHolder(view) {
        val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.layoutRoot)
        val imageAwayTeam = itemView.findViewById<ImageView>(R.id.imageAwayTeam)
        val textAwayTeam = itemView.findViewById<TextView>(R.id.textAwayTeam)
        val textPlaying = itemView.findViewById<TextView>(R.id.textPlaying)
        val imageHomeTeam = itemView.findViewById<ImageView>(R.id.imageHomeTeam)
        val textHomeTeam = itemView.findViewById<TextView>(R.id.textHomeTeam)
        val textLeagueName = itemView.findViewById<TextView>(R.id.textLeagueName)
        val imageLeagueLogo = itemView.findViewById<ImageView>(R.id.imageLeagueLogo)
        val image = itemView.findViewById<ShapeableImageView>(R.id.image)
        val textTime = itemView.findViewById<TextView>(R.id.textTime)
        val textDesc = itemView.findViewById<TextView>(R.id.textDesc)
        val textResult = itemView.findViewById<TextView>(R.id.textResult)
        init {
            (image.layoutParams as ViewGroup.LayoutParams).let {
                it.width = imageSize
                it.height = imageSize / 2
            }
            layoutRoot.setOnClickListener(ClickDispatcher(this@LiveStreamAdapter2,this))
        }
    }
}
