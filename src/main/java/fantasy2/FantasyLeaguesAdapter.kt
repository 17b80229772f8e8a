/*
 * Renders each league model as a square tile that holds two alternative layouts, one showing the
 * user's team and one offering a create or coming-soon button, and shows exactly one of them per
 * row. onCreateViewHolder inflates a tile, and the holder looks up its views once, wires both
 * clicks and applies the optional tile size. onBindViewHolder then fills the shared fields and
 * picks the layout from the model's active flag and team. Clicks on the button or the tile pass
 * the clicked view and the model at the holder's current position to onClick.
 */
package fantasy2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import app.data.fantasy.FantasyLeagueDataModel
import com.lanlador.cleansheet.util.view.ShieldView
import app.util2.ViewUtils

class FantasyLeaguesAdapter(
    val context: Context,
    @JvmField val models: List<FantasyLeagueDataModel>,
    @JvmField val onClick: (View, FantasyLeagueDataModel) -> Unit,
    val itemSize: Int?
) : RecyclerView.Adapter<FantasyLeaguesAdapter.LeagueViewHolder>() {

    /** The list and the callback under the names the shared click dispatcher reads. */
    @JvmField val items = models
    @JvmField val onItemClick = onClick

    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
        // The index is always in range here because getItemCount reports models.size.
        val item = models[position]

        // Both layouts get the reference league's logo and name, because either one may end up
        // visible; a missing logo falls back to the default team drawable.
        ViewUtils.loadImage(
            context,
            holder.leagueLogo,
            item.referenceLeague.logo,
            R.drawable.ic_default_team_logo
        )
        ViewUtils.loadImage(
            context,
            holder.createLeagueLogo,
            item.referenceLeague.logo,
            R.drawable.ic_default_team_logo
        )

        holder.leagueName.text = item.faName
        holder.createLeagueName.text = item.faName

        // There are three cases: an inactive league shows coming soon, an active league without a
        // team offers team creation, and an active league with a team shows that team. Every
        // branch sets the visibility of both layouts, because a recycled holder keeps whatever the
        // previous row left.
        if (item.isActive) {
            // The null check lets the else branch read userTeam's name, logo and colour directly.
            if (item.userTeam == null) {
                ViewUtils.setVisible(holder.createTeamLayout, isVisible = true)
                ViewUtils.setVisible(holder.teamLayout, isVisible = false)

                // The text and both colours are set on each path so the button never keeps the
                // look of the other state after recycling.
                holder.createButton.apply {
                    text = context.getString(R.string.crateTeam)
                    ViewUtils.setBackgroundColor(this, ContextCompat.getColor(context, R.color.colorGreenLightV2))
                    setTextColor(ContextCompat.getColor(context, R.color.buttonTextColor))
                }
            } else {
                ViewUtils.setVisible(holder.createTeamLayout, isVisible = false)
                ViewUtils.setVisible(holder.teamLayout, isVisible = true)

                holder.teamName.text = item.userTeam.name
                // The logo URL and colour code may be null and are passed on as they are; the
                // shield is made visible explicitly.
                holder.shieldView.apply {
                    ViewUtils.loadImage(
                        context,
                        imageLogo,
                        item.userTeam.logo?.url,
                        R.drawable.ic_default_team_logo
                    )
                    setShieldColor(item.userTeam.color?.colorCode)
                    ViewUtils.setVisible(this, isVisible = true)
                }
            }
        } else {
            ViewUtils.setVisible(holder.createTeamLayout, isVisible = true)
            ViewUtils.setVisible(holder.teamLayout, isVisible = false)

            holder.createButton.apply {
                text = context.getString(R.string.comingSoon)
                ViewUtils.setBackgroundColor(this, ContextCompat.getColor(context, R.color.colorCardLightV2))
                setTextColor(ContextCompat.getColor(context, R.color.colorTextLightGrayV2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.adapter_fantasy, parent, false)
        return LeagueViewHolder(view)
    }

    /**
     * Inner so the holder can read the adapter's models, onClick and itemSize.
     */
    inner class LeagueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: FrameLayout = itemView.findViewById(R.id.layoutRoot)
        val teamLayout: ConstraintLayout = itemView.findViewById(R.id.layoutTeam)
        val teamName: TextView = itemView.findViewById(R.id.textTeamName)
        val shieldView: ShieldView = itemView.findViewById(R.id.shieldView)
        val leagueLogo: ImageView = itemView.findViewById(R.id.imageLeagueLogo)
        val leagueName: TextView = itemView.findViewById(R.id.textLeagueName)

        val createTeamLayout: LinearLayout = itemView.findViewById(R.id.layoutCreateTeam)
        val createLeagueLogo: ImageView = itemView.findViewById(R.id.imageLeagueLogoCreate)
        val createLeagueName: TextView = itemView.findViewById(R.id.textLeagueNameCreate)
        val createButton: MaterialButton = itemView.findViewById(R.id.btnCreate)

        init {
            // set click
            createButton.setOnClickListener { if (adapterPosition >= 0) onClick(it, models[adapterPosition]) }
            root.setOnClickListener { if (adapterPosition >= 0) onClick(it, models[adapterPosition]) }

            // square tile; the logos take a third of its size
            itemSize?.let {
                root.layoutParams.width = it
                root.layoutParams.height = it

                // Integer division: a 300 px tile gives 100 px logos, and a 301 px tile also gives
                // 100. Only the shield and the create-layout logo are resized; with a null
                // itemSize the XML sizes stay.
                val logoSize = it / 3
                shieldView.layoutParams.width = logoSize
                shieldView.layoutParams.height = logoSize

                createLeagueLogo.layoutParams.width = logoSize
                createLeagueLogo.layoutParams.height = logoSize
            }
        }
    }

}
