/*
 * Binds a list of FantasyPlayer models to lineup cells that are all inflated from one layout. Each
 * cell shows the name, photo, a selection overlay, an injury mark, a badge and an optional
 * captain, vice-captain or superstar tag. showNumbers decides whether the badge shows week points
 * or the position code, and it also sets the tag text's starting visibility. The click listener is
 * attached once per view holder and reports the clicked player's id through onPlayerClick.
 */
package fantasy.lineup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.fantasy2.FantasyPlayer
import app.util2.loadImage
import app.util2.setTextColorRes
import app.util2.setVisible
import app.util2.setVisible as setVisibleOrInvisible

import com.foothub.android.R

import de.hdodenhof.circleimageview.CircleImageView

class LineupAdapter(
    val context: Context,
    val models: List<FantasyPlayer>,
    val onPlayerClick: (View, playerId: Int?) -> Unit,
    private val itemWidth: Int?,
    private val showNumbers: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The list and the callback under the names the shared click dispatcher reads. */
    @JvmField val items = models
    @JvmField val onItemClick = onPlayerClick

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns PlayerViewHolder, so the cast below holds for every
        // position.
        val model = models[position]
        (holder as PlayerViewHolder).apply {
            this.nameText.text = model.displayName
            context.loadImage(
                holder.playerImage,
                model.photo,
                R.drawable.ic_default_avatar
            )

            // A selected player gets both the transparent overlay and the selected image; an
            // unselected one gets neither.
            this.transparentView.setVisible(model.selected)
            this.selectedImage.setVisible(model.selected)
            this.injuryImage.setVisible(model.injury)

            // With showNumbers the badge shows week points on a fixed number shape. Otherwise it
            // shows the position code, and the background changes only when positionIcon is
            // non-null, so a null icon leaves the badge background as it was.
            if (showNumbers) {
                this.positionText.apply {
                    text = model.weekPoint.toString()
                    background =
                        context.resources.getDrawable(R.drawable.shape_player_number, null)
                }
            } else {
                this.positionText.text = model.positionCode
                model.positionIcon?.let {
                    this.positionText.background = context.resources.getDrawable(it, null)
                }
            }

            // The tags are checked in the order captain, vice-captain, superstar, and the first
            // true flag wins. For example, a player with captain and superstar both true shows the
            // captain tag in green. A null flag counts as false because of the == true test.
            if (model.captain == true) {
                pointsText.text = pointsText.context.getString(R.string.capitanShort)
                pointsText.setVisible(true)
                pointsText.setTextColorRes(
                    R.color.colorGreenLightV2
                )
            } else if (model.viceCaptain == true) {
                pointsText.text = pointsText.context.getString(R.string.viceCapitanShort)
                pointsText.setVisible(true)
                pointsText.setTextColorRes(
                    R.color.colorRedLightV2
                )
            } else if (model.superstar == true) {
                pointsText.text = pointsText.context.getString(R.string.superStarShort)
                pointsText.setVisible(true)
                pointsText.setTextColorRes(R.color.colorYellowLightV2)
            } else {
                // When no tag applies, the two-argument form of setVisible hides the tag text.
                // This replaces whatever tag state a recycled cell was still carrying.
                pointsText.setVisibleOrInvisible(false, true)
            }

            // model.scale is applied as the row's opacity, not as its size.
            this.rootLayout.alpha = model.scale
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.adapter_fantasy_lineup, parent, false)
        return PlayerViewHolder(
            view
        )
    }

    /**
     * The view holder is an inner class so that it can read the adapter's models, onPlayerClick,
     * showNumbers and itemWidth.
     */
    inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val positionText: TextView = view.findViewById(R.id.textPlayerPosition)
        val nameText: TextView = view.findViewById(R.id.textPlayerName)
        val pointsText: TextView = view.findViewById(R.id.textPlayerPoint)
        val playerImage: CircleImageView = view.findViewById(R.id.imagePlayer)
        val injuryImage: ImageView = view.findViewById(R.id.imageInjury)
        val rootLayout: LinearLayout = view.findViewById(R.id.layoutRootLineup)
        val clickLayout: ConstraintLayout = view.findViewById(R.id.layoutClick)
        val transparentView: View = view.findViewById(R.id.viewTransparentImage)
        val selectedImage: ImageView = view.findViewById(R.id.imageSelected)

        init {
            clickLayout.setOnClickListener {
                // adapterPosition is negative while the holder has no bound position, and those
                // clicks are ignored. The id is read from models when the click happens, so it
                // belongs to the item currently at that position.
                if (adapterPosition >= 0) onPlayerClick(clickLayout, models[adapterPosition].id)
            }
            // This sets only the starting visibility, because onBindViewHolder sets it again on
            // every bind.
            pointsText.setVisible(showNumbers)
            // A null itemWidth keeps the width the layout defines.
            itemWidth?.let {
                rootLayout.layoutParams.width = it
            }

        }
    }
}
